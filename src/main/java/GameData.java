/**
 * Static lookup tables that units read by type and index. For each of weapons, items and gems, row
 * i of the texts, stats and values tables describes the same entry, so a new entry needs a row in
 * all three tables of its type. The stage tables list which indices each stage yields. Every array
 * is public and mutable, so a runtime write is seen by every later lookup.
 */
public final class GameData {
    // {name, description, details}
    public static String[][] weaponTexts = {
        { "Ржавый меч", "Старый меч, но ещё режет.", "Меч" },
        { "Охотничий лук", "Бьёт врага издалека.", "Лук" }
    };
    // for a chest (category 2) details is the number of its stage
    public static String[][] itemTexts = {
        { "Зелье здоровья", "Восстанавливает 50 здоровья.", "Зелье" },
        { "Деревянный сундук", "Открой, чтобы получить награду.", "1" },
        { "Свиток телепорта", "Переносит в город.", "Свиток" },
        { "Кожаный доспех", "Лёгкая защита.", "Доспех" }
    };
    /**
     * Gem rows follow the same order as gemStats and gemValues.
     */
    public static String[][] gemTexts = {
        { "Рубин", "Усиливает атаку.", "Камень" },
        { "Сапфир", "Усиливает защиту.", "Камень" }
    };
    // {base value, power, required level, category}
    public static short[][] weaponStats = {
        { 100, 12, 1, 0 },
        { 150, 10, 3, 1 }
    };
    // {base value, power, -, category, -, -, secondary power}
    public static short[][] itemStats = {
        { 20, 50, 0, 1, 0, 0, 0 },
        { 300, 0, 0, 2, 0, 0, 0 },
        { 50, 0, 0, 4, 0, 0, 0 },
        { 120, 8, 0, 3, 0, 0, 4 }
    };
    // {base value, category, -, -, -, -, power, secondary power}
    public static short[][] gemStats = {
        { 200, 1, 0, 0, 0, 0, 5, 2 },
        { 250, 2, 0, 0, 0, 0, 4, 3 }
    };
    // value 4 is the damage
    public static short[][] weaponValues = {
        { 10, 0, 5, 0, 12, 0, 0, 3, 0, 0, 0, 0 },
        { 8, 0, 4, 0, 10, 2, 0, 5, 0, 0, 0, 0 }
    };
    /**
     * The tests expect items and gems to hand out these rows themselves, so writing through
     * getValues changes the table.
     */
    public static short[][] itemValues = {
        { 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }
    };
    public static short[][] gemValues = {
        { 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }
    };
    // stages 0 to 5
    public static short[][] stageWeaponIds = { { 0 }, { 0, 1 }, { 0 }, { 0 }, { 1 }, { 0, 1 } };
    /**
     * Each id must be a valid row of its type's tables; the tests expect stage 1 to yield items 0,
     * 2 and 3 in that order.
     */
    public static short[][] stageItemIds = { { 0 }, { 0, 2, 3 }, { 1 }, { 3 }, { 2 }, { 0, 3 } };
    public static short[][] stageGemIds = { {}, { 0 }, { 1 }, { 0 }, { 1 }, { 0, 1 } };
}
