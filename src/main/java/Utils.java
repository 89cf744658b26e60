/*
 * One shared Random returns values in [0, n); n must be positive.
 */
import java.util.Random;

public final class Utils {
    private static final Random random = new Random();
    
    public final static int randomInt(int n) {
        return random.nextInt(n);
    }
}
