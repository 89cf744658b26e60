/*
 * Loads objective records from a binary stream into a static registry keyed by a one-byte id, and
 * formats the label and title of one objective for display. loadAll reads a short count, then for
 * each record an id, a skipped byte, the name and the title. It then reads past two more strings
 * and four flag-guarded groups so that the next record starts at the right offset.
 */
import java.io.DataInputStream;

public final class Objective {
    public static Objective[] registry = new Objective[127];
    public short id;
    public String name;
    public String title;
    public static int current = -1;
    public static String goalLabel = "Цель: ";
    
    public final String format() {
        StringBuffer d = new StringBuffer();
        // Each piece ends with a "|" separator, so the title "X" gives goalLabel followed by
        // "|X|".
        d.append(goalLabel + "|");
        d.append(title + "|");
        return d.toString();
    }
    
    public final static void loadAll(DataInputStream in) throws Exception {
        int count = in.readShort();
        for(int i=0;i<count;i++) {
            byte id = in.readByte();
            in.readByte();
            // If an id appears twice, the later record overwrites the earlier entry.
            registry[id] = new Objective();
            registry[id].name = in.readUTF();
            registry[id].title = in.readUTF();
            // remaining fields are read and skipped
            in.readUTF();
            in.readUTF();
            if (in.readByte() == 1) {
                in.readShort();
                in.readByte();
                in.readShort();
            }
            if (in.readByte() == 1) {
                in.readShort();
                in.readByte();
                in.readShort();
            }
            if (in.readByte() == 1) {
                in.readShort();
                in.readShort();
            }
            if (in.readByte() == 1) {
                in.readShort();
                in.readShort();
            }
        }
    }
}
