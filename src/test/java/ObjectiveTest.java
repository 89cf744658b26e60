/*
 * Checks that Objective.loadAll fills the registry slots named by each record's id and reads
 * exactly to the end of the stream, and that format prefixes the title with a goal label.
 * writeObjective builds the binary records that loadAll is expected to parse.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.Test;

public class ObjectiveTest {
    /**
     * Writes a byte id, one byte, four UTF strings (only the first two are checked) and four
     * blocks. Each block is a presence flag followed, when set, by a short, a byte in the first
     * two blocks only, and another short.
     */
    private static void writeObjective(DataOutputStream out, int id, String name, String title, boolean blocks) throws Exception {
        out.writeByte(id);
        out.writeByte(0);
        out.writeUTF(name);
        out.writeUTF(title);
        out.writeUTF("пропуск");
        out.writeUTF("пропуск");
        for (int block = 0; block < 4; block++) {
            out.writeByte(blocks ? 1 : 0);
            if (blocks) {
                out.writeShort(7);
                if (block < 2) {
                    out.writeByte(7);
                }
                out.writeShort(7);
            }
        }
    }

    @Test
    public void loadAllReadsObjectivesWithAndWithoutOptionalBlocks() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(2);
        writeObjective(out, 3, "wolves", "Убить волков", true);
        writeObjective(out, 5, "village", "Дойти до деревни", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

        Objective.loadAll(in);

        assertEquals("wolves", Objective.registry[3].name);
        assertEquals("Убить волков", Objective.registry[3].title);
        assertEquals("village", Objective.registry[5].name);
        assertEquals("Дойти до деревни", Objective.registry[5].title);
        // Zero bytes left shows that loadAll consumed the optional blocks exactly, neither
        // skipping nor overrunning them.
        assertEquals(0, in.available());
    }

    @Test
    public void formatShowsGoalLabelThenTitle() {
        Objective o = new Objective();
        o.title = "Убить волков";
        assertEquals("Цель: |Убить волков|", o.format());
    }
}
