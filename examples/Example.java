/*
 * Loads objectives from the file named by the first argument and prints each non-null one. It then
 * prints every unit made for the stage in the second argument, applies that stage as a bonus to
 * the first unit and prints its detailed text.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;

// Runs every job of the library as the game would: java -cp target/classes examples/Example.java examples/objectives.dat 2
public final class Example {
    public static void main(String[] args) throws Exception {
        try (DataInputStream in = new DataInputStream(new FileInputStream(args[0]))) {
            Objective.loadAll(in);
        }
        for (Objective o : Objective.registry) {
            if (o != null) {
                System.out.println(o.format());
            }
        }
        byte stage = Byte.parseByte(args[1]);
        Unit[] chest = Unit.createAll(stage);
        for (Unit u : chest) {
            System.out.println(u.describe(false));
        }
        chest[0].applyBonus(stage);
        System.out.println(chest[0].describe(true));
    }
}
