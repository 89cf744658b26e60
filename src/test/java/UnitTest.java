/*
 * Checks Unit against the GameData tables: code packing, per-type lookups, defaults for unknown
 * types, createAll's stage lists, the short and detailed describe text, the random bonus and
 * name-based equality. Bonus expectations are recomputed from the unit's own arrays, so the tests
 * hold for any roll.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnitTest {
    /**
     * Type codes for Unit.create; the tests treat 3 and 4 as unknown types.
     */
    private static final short WEAPON = 0, ITEM = 1, GEM = 2;

    /**
     * The code keeps the type above bit 12 and the index below it, so item 3 gives (1 << 12) | 3 =
     * 4099. A weapon's baseValues is a copy of its row, while a gem starts with twelve zeros.
     */
    @Test
    public void createPacksCodeAndCopiesBaseValues() {
        Unit weapon = Unit.create(WEAPON, (short) 1);
        assertEquals(1, weapon.getCode());
        assertArrayEquals(GameData.weaponValues[1], weapon.baseValues);
        weapon.baseValues[0] = 99;
        assertEquals(8, GameData.weaponValues[1][0]);

        Unit item = Unit.create(ITEM, (short) 3);
        assertEquals((1 << 12) | 3, item.getCode());
        assertArrayEquals(GameData.itemValues[3], item.baseValues);

        Unit gem = Unit.create(GEM, (short) 1);
        assertEquals((2 << 12) | 1, gem.getCode());
        assertArrayEquals(new short[12], gem.baseValues);
    }

    /**
     * Weapons report no secondary power (-1); items read it from stat column 6 and gems from
     * column 7. getValues gives a weapon its own copy but gives items and gems the table row.
     */
    @Test
    public void lookUpsReadEachTypesTables() {
        Unit weapon = Unit.create(WEAPON, (short) 1);
        assertEquals("Охотничий лук", weapon.getName());
        assertEquals("Бьёт врага издалека.", weapon.getDescription());
        assertEquals("Лук", weapon.getDetails());
        assertEquals(10, weapon.getPower());
        assertEquals(-1, weapon.getSecondaryPower());
        assertEquals(1, weapon.getCategory());
        assertEquals(150, weapon.getBaseValue());
        assertEquals(3, weapon.getStat(2));
        assertSame(weapon.baseValues, weapon.getValues());

        Unit item = Unit.create(ITEM, (short) 3);
        assertEquals("Кожаный доспех", item.getName());
        assertEquals("Лёгкая защита.", item.getDescription());
        assertEquals("Доспех", item.getDetails());
        assertEquals(8, item.getPower());
        assertEquals(4, item.getSecondaryPower());
        assertEquals(3, item.getCategory());
        assertEquals(120, item.getBaseValue());
        assertSame(GameData.itemValues[3], item.getValues());

        Unit gem = Unit.create(GEM, (short) 1);
        assertEquals("Сапфир", gem.getName());
        assertEquals("Усиливает защиту.", gem.getDescription());
        assertEquals("Камень", gem.getDetails());
        assertEquals(4, gem.getPower());
        assertEquals(3, gem.getSecondaryPower());
        assertEquals(2, gem.getCategory());
        assertEquals(250, gem.getBaseValue());
        assertEquals(4, gem.getStat(6));
        assertSame(GameData.gemValues[1], gem.getValues());
    }

    /**
     * An unknown type answers with placeholder texts, -1 numbers, null values and an empty
     * description; type 3 differs by giving base value 0.
     */
    @Test
    public void otherTypesGetDefaultAnswers() {
        Unit other = Unit.create((short) 4, (short) 0);
        assertEquals("Неназванный", other.getName());
        assertEquals("Нет описания", other.getDescription());
        assertEquals("Нет описания", other.getDetails());
        assertEquals(-1, other.getPower());
        assertEquals(-1, other.getSecondaryPower());
        assertEquals(-1, other.getCategory());
        assertEquals(-1, other.getBaseValue());
        assertEquals(-1, other.getStat(0));
        assertNull(other.getValues());
        assertEquals("", other.describe(true));
        assertEquals(0, Unit.create((short) 3, (short) 0).getBaseValue());
    }

    /**
     * Stage 1 lists weapons {0, 1}, items {0, 2, 3} and gem {0}, so six units come back grouped by
     * type.
     */
    @Test
    public void createAllGivesWeaponsThenItemsThenGemsOfTheStage() {
        Unit[] chest = Unit.createAll((byte) 1);
        short[][] expected = { { WEAPON, 0 }, { WEAPON, 1 }, { ITEM, 0 }, { ITEM, 2 }, { ITEM, 3 }, { GEM, 0 } };
        assertEquals(expected.length, chest.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], chest[i].getType());
            assertEquals(expected[i][1], chest[i].getIndex());
        }
    }

    /**
     * The detailed form separates lines with '&', while the short form uses spaces.
     */
    @Test
    public void describeWeaponWithoutBonus() {
        Unit weapon = Unit.create(WEAPON, (short) 0);
        assertEquals("Ржавый меч  Нужен уровень 1 Старый меч, но ещё режет.", weapon.describe(false));
        assertEquals("Требуемый уровень 1&Старый меч, но ещё режет.", weapon.describe(true));
    }

    /**
     * b is the rolled bonus percent and attributes[8] picks the effect: 0 toxic, 1 explosion, 2
     * freeze. Damage per second is the scaled damage times b / 100.
     */
    @Test
    public void describeWeaponShowsBonusAndEachEffect() {
        Unit weapon = Unit.create(WEAPON, (short) 0);
        weapon.applyBonus(2);
        int b = weapon.attributes[7];
        int damage = weapon.baseValues[4] * b / 100;
        String bonus = "Требуемый уровень 1&нулл" + b + "%";
        String end = "&Старый меч, но ещё режет.";

        weapon.attributes[8] = 0;
        assertEquals(bonus + "&Доп. токсич. эффект, урон, вероятность: " + b + "%&Продолжительность:15 сек. &Урона в секунду:" + damage + end, weapon.describe(true));
        assertTrue(weapon.describe(false).contains("Продолж-сть:15 сек.   Урона в секунду:" + damage + " "));
        // For b = 50 the sword's damage is 18, so the explosion line shows 36.
        weapon.attributes[8] = 1;
        assertEquals(bonus + "&Доп. взрыв, мгновенно большой урон противнику, вероятность: " + b + "&Причина" + weapon.baseValues[4] * 2 + " Ущерба." + end, weapon.describe(true));
        weapon.attributes[8] = 2;
        assertEquals(bonus + "&Эффект заморозки, вероятность: " + b + "&Продолжительность:8 сек. &Урона в секунду:" + damage + end, weapon.describe(true));
        assertTrue(weapon.describe(false).contains("заморозить/разморозить врага, вероятность: " + b + "  Продолж-сть:8 сек. "));

        // At zero damage the freeze line shows 0 and the toxic line shows 1.
        weapon.baseValues[4] = 0;
        assertTrue(weapon.describe(true).contains("Урона в секунду:0&"));
        weapon.attributes[8] = 0;
        assertTrue(weapon.describe(true).contains("Урона в секунду:1&"));

        Unit bow = Unit.create(WEAPON, (short) 1);
        bow.applyBonus(2);
        assertEquals("Требуемый уровень 3&нулл" + bow.attributes[7] + "%&Бьёт врага издалека.", bow.describe(true));
    }

    /**
     * This chest's details say stage 1, so its text names every unit createAll makes for stage 1,
     * then a 40% to 81% range, the same bounds the bonus test checks.
     */
    @Test
    public void describeChestListsItsStageAndBonusRange() {
        Unit chest = Unit.create(ITEM, (short) 1);
        String names = "";
        for (Unit u : Unit.createAll((byte) 1)) {
            names += "& " + u.getName();
        }
        assertEquals("&Грудь получает статьи: " + names + "&Бонус: 40%Для81%&Открой, чтобы получить награду.", chest.describe(true));
        assertEquals("Открытая грудь :" + names.replace("& ", "  ") + "&Бонус: 40%Для81% Открой, чтобы получить награду.", chest.describe(false));
    }

    /**
     * Potion and scroll show name and description; armour (category 3) starts with two spaces; a
     * gem describes as empty.
     */
    @Test
    public void describeOtherItems() {
        Unit potion = Unit.create(ITEM, (short) 0);
        assertEquals("Зелье здоровья  Восстанавливает 50 здоровья.", potion.describe(true));
        assertEquals("Свиток телепорта  Переносит в город.", Unit.create(ITEM, (short) 2).describe(false));
        Unit armour = Unit.create(ITEM, (short) 3);
        assertEquals("  Кожаный доспех&Лёгкая защита.", armour.describe(true));
        assertEquals("  Кожаный доспех Лёгкая защита.", armour.describe(false));
        assertEquals("", Unit.create(GEM, (short) 0).describe(true));
    }

    /**
     * applyBonus(1) rolls b in [40, 81) into attributes[7] and scales every base value except
     * index 7 by (b + 100) / 100 with integer division. For b = 50 the sword's damage 12 becomes
     * 12 * 150 / 100 = 18.
     */
    @Test
    public void applyBonusRaisesAllValuesButSeventhWithinTheTableRange() {
        Unit weapon = Unit.create(WEAPON, (short) 0);
        short[] before = weapon.baseValues.clone();
        weapon.applyBonus(1);
        int b = weapon.attributes[7];
        assertTrue(b >= 40 && b < 81);
        for (int i = 0; i < before.length; i++) {
            assertEquals(i == 7 ? before[i] : (short) (before[i] * (b + 100) / 100), weapon.baseValues[i]);
        }
        assertTrue(weapon.attributes[8] >= 0 && weapon.attributes[8] < 3);
        // The sword's unscaled first and third values, 10 and 5, land in attributes 9 and 10.
        assertEquals(10, weapon.attributes[9]);
        assertEquals(5, weapon.attributes[10]);

        Unit bow = Unit.create(WEAPON, (short) 1);
        bow.applyBonus(1);
        assertEquals(0, bow.attributes[9]);
    }

    /**
     * Equality compares names, so two unknown types match through their shared placeholder name.
     */
    @Test
    public void itemsAreTheSameWhenTheirNamesAre() {
        Unit sword = Unit.create(WEAPON, (short) 0);
        assertTrue(sword.equals(Unit.create(WEAPON, (short) 0)));
        assertTrue(Unit.isSameName(sword, Unit.create(WEAPON, (short) 0)));
        assertFalse(sword.equals(Unit.create(WEAPON, (short) 1)));
        assertFalse(Unit.isSameName(sword, Unit.create(GEM, (short) 0)));
        assertFalse(sword.equals("Ржавый меч"));
        assertTrue(Unit.create((short) 3, (short) 0).equals(Unit.create((short) 4, (short) 1)));
    }
}
