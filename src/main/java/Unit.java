/**
 * Wraps one game object whose type code (attributes[0]) and index (attributes[1]) select rows in
 * the static GameData tables: type 0 reads the weapon tables, 1 the item tables and 2 the gem
 * tables. Getters switch on the type and return -1, null or fixed text for other types. create
 * builds an instance and copies default values, and createAll builds every unit listed for a
 * stage. applyBonus scales those copied values by a random percentage and records effect settings.
 * describe then turns these into display text, joined by "&" when details are requested and by
 * spaces otherwise.
 */
public final class Unit {
    /**
     * Rows are indexed by stage: column 0 is the fixed bonus percent and column 1 is the bound
     * passed to Utils.randomInt for the random extra. describe shows column 0 and the sum of both
     * columns as the range, so row 0 reads 50 and 91.
     */
    private static final int[][] bonusTable = {
        { 50, 41 },
        { 40, 41 },
        { 30, 31 },
        { 30, 21 },
        { 30, 26 },
        { 30, 31 }
    };
    /**
     * Slots written in this class: 0 type, 1 index, 3 packed code, 4 and 5 set by create, 7 bonus
     * percent, 8 effect kind, 9 and 10 effect durations.
     */
    public short[] attributes = new short[12];
    /**
     * A per-instance copy of default values for types 0 and 1, scaled in place by applyBonus; for
     * type 2 it stays all zeros.
     */
    public short[] baseValues = new short[12];
    
    public final short getType() {
        return this.attributes[0];
    }
    
    public final short getIndex() {
        return this.attributes[1];
    }
    
    /**
     * Types outside 0-2 get fixed fallback text; equals and isSameName compare this output.
     */
    public final String getName() {
        StringBuffer d = new StringBuffer();
        switch(this.attributes[0]) {
            case 0:
                d.append(GameData.weaponTexts[this.attributes[1]][0]);
                break;
            case 1:
                d.append(GameData.itemTexts[this.attributes[1]][0]);
                break;
            case 2:
                d.append(GameData.gemTexts[this.attributes[1]][0]);
                break;
            default:
                d.append("Неназванный");
                break;
        }
        return d.toString();
    }
    
    /**
     * Column 1 of the text row is the description and column 2 holds the details.
     */
    public final String getDescription() {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponTexts[this.attributes[1]][1];
            case 1:
                return GameData.itemTexts[this.attributes[1]][1];
            case 2:
                return GameData.gemTexts[this.attributes[1]][1];
        }
        return "Нет описания";
    }
    
    /**
     * For type-1 units of category 2, describe parses this text as a stage number.
     */
    public final String getDetails() {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponTexts[this.attributes[1]][2];
            case 1:
                return GameData.itemTexts[this.attributes[1]][2];
            case 2:
                return GameData.gemTexts[this.attributes[1]][2];
        }
        return "Нет описания";
    }
    
    /**
     * The power column differs by table: column 1 for weapon and item stats, column 6 for gem
     * stats.
     */
    public final short getPower() {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponStats[this.attributes[1]][1];
            case 1:
                return GameData.itemStats[this.attributes[1]][1];
            case 2:
                return GameData.gemStats[this.attributes[1]][6];
        }
        return -1;
    }
    
    /**
     * Type 0 matches no case here, so weapons report -1.
     */
    public final short getSecondaryPower() {
        switch(this.attributes[0]) {
            case 1:
                return GameData.itemStats[this.attributes[1]][6];
            case 2:
                return GameData.gemStats[this.attributes[1]][7];
        }
        return -1;
    }
    
    /**
     * Column 3 for weapon and item stats, column 1 for gem stats; describe and applyBonus branch
     * on this value.
     */
    public final short getCategory() {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponStats[this.attributes[1]][3];
            case 1:
                return GameData.itemStats[this.attributes[1]][3];
            case 2:
                return GameData.gemStats[this.attributes[1]][1];
        }
        return -1;
    }
    
    /**
     * Type 3 reports 0, while any other unmatched type reports -1.
     */
    public final short getBaseValue() {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponStats[this.attributes[1]][0];
            case 1:
                return GameData.itemStats[this.attributes[1]][0];
            case 2:
                return GameData.gemStats[this.attributes[1]][0];
            case 3:
                return 0;
        }
        return -1;
    }
    
    /**
     * Equality rests on the display name alone, so units with different bonuses or types but the
     * same name compare equal.
     */
    public final boolean equals(Object u) {
        if (!(u instanceof Unit)) {
            return false;
        }else if (this == u) {
            return true;
        }else if (!this.getName().equals(((Unit)u).getName())) {
            return false;
        }
        return true;
    }
    
    /**
     * i is used as a raw column index with no range check, so the row must have that many entries.
     */
    public final short getStat(int i) {
        switch(this.attributes[0]) {
            case 0:
                return GameData.weaponStats[this.attributes[1]][i];
            case 1:
                return GameData.itemStats[this.attributes[1]][i];
            case 2:
                return GameData.gemStats[this.attributes[1]][i];
        }
        return -1;
    }
    
    /**
     * Only type 0 returns its own scaled copy; types 1 and 2 return the shared GameData row
     * itself, so writes through the result change the table for every unit.
     */
    public final short[] getValues() {
        switch(this.attributes[0]) {
            case 0:
                return this.baseValues;
            case 1:
                return GameData.itemValues[this.attributes[1]];
            case 2:
                return GameData.gemValues[this.attributes[1]];
        }
        return null;
    }
    
    public static final Unit create(short type, short index) {
        Unit ret = new Unit();
        ret.attributes[0] = type;
        ret.attributes[1] = index;
        // packed type/index code
        ret.attributes[3] = (short) ((type << 12) | index);
        // Copying the row means applyBonus scales this instance only and leaves the GameData table
        // unchanged; the copy takes 12 entries, so the source row must have at least that many.
        if (ret.attributes[0] == 0) {
            System.arraycopy(GameData.weaponValues[ret.attributes[1]], 0, ret.baseValues, 0, ret.baseValues.length);
            ret.attributes[4] = 1;
            ret.attributes[5] = 10;
        } else if (ret.attributes[0] == 1) {
            System.arraycopy(GameData.itemValues[ret.attributes[1]], 0, ret.baseValues, 0, ret.baseValues.length);
            ret.attributes[4] = 1;
            ret.attributes[5] = 6;
        }
        return ret;
    }
    
    public final short getCode() {
        return this.attributes[3];
    }
    
    public static final boolean isSameName(Unit u1, Unit u2) {
        return u1.getName().equals(u2.getName());
    }
    
    /**
     * The array is sized to the total of the stage's three id lists and filled in order: weapons
     * first, then items, then gems.
     */
    public static final Unit[] createAll(byte stage) {
        int taken = 0;
        Unit[] ret = new Unit[GameData.stageWeaponIds[stage].length + GameData.stageItemIds[stage].length + GameData.stageGemIds[stage].length];
        for (int i = 0; i < GameData.stageWeaponIds[stage].length; i++) {
            ret[taken++] = create((short)0, GameData.stageWeaponIds[stage][i]);
        }
        for (int i = 0; i < GameData.stageItemIds[stage].length; i++) {
            ret[taken++] = create((short)1, GameData.stageItemIds[stage][i]);
        }
        for (int i = 0; i < GameData.stageGemIds[stage].length; i++) {
            ret[taken++] = create((short)2, GameData.stageGemIds[stage][i]);
        }
        return ret;
    }
    
    public final String describe(boolean showDetails) {
        StringBuffer d = new StringBuffer();
        switch(this.getType()) {
            case 0:
                if(showDetails) {
                    d.append("Требуемый уровень ");
                    d.append(getStat(2));
                    // attributes[7] is nonzero only after applyBonus, so units without a bonus
                    // skip the percentage and effect lines.
                    if(this.attributes[7] != 0) {
                        d.append("&нулл");
                        d.append(this.attributes[7]);
                        d.append("%");
                        // Effect lines appear only for weapons whose stats column 3 (the
                        // getCategory value) is 0; attributes[8], set by applyBonus, picks one of
                        // three effects.
                        if(GameData.weaponStats[this.attributes[1]][3] == 0) {
                            switch(this.attributes[8]) {
                                case 0:
                                    d.append("&Доп. токсич. эффект, урон, вероятность: ");
                                    d.append(this.attributes[7]);
                                    d.append("%");
                                    d.append("&Продолжительность:");
                                    d.append(this.attributes[9]);
                                    d.append(" сек. ");
                                    d.append("&Урона в секунду:");
                                    // Damage per second is baseValues[4] times the bonus percent
                                    // over 100, truncated and then raised to at least 1; for
                                    // example 15*60/100 = 9, while 1*50/100 = 0 is shown as 1.
                                    d.append(this.baseValues[4] * this.attributes[7] / 100 == 0 ? 1 : this.baseValues[4] * this.attributes[7] / 100);
                                    break;
                                case 1:
                                    d.append("&Доп. взрыв, мгновенно большой урон противнику, вероятность: ");
                                    d.append(this.attributes[7]);
                                    d.append("&Причина");
                                    // The explosion amount shown is twice baseValues[4].
                                    d.append(this.baseValues[4] * 2);
                                    d.append(" Ущерба.");
                                    break;
                                case 2:
                                    d.append("&Эффект заморозки, вероятность: ");
                                    d.append(this.attributes[7]);
                                    d.append("&Продолжительность:");
                                    d.append(this.attributes[10]);
                                    d.append(" сек. ");
                                    d.append("&Урона в секунду:");
                                    // Unlike the first effect, this value has no floor of 1 and
                                    // can show 0.
                                    d.append(this.baseValues[4] * this.attributes[7] / 100);
                                    break;
                            }
                        }
                    }
                    d.append("&");
                    d.append(this.getDescription());
                } else {
                    d.append(this.getName());
                    d.append("  Нужен уровень ");
                    d.append(getStat(2));
                    if(this.attributes[7] != 0) {
                        d.append("нулл");
                        d.append(this.attributes[7]);
                        d.append("%");
                        if(GameData.weaponStats[this.attributes[1]][3] == 0) {
                            switch(this.attributes[8]) {
                                case 0:
                                    d.append("  Доп. токсич. эффект, урон, вероятность: ");
                                    d.append(this.attributes[7]);
                                    d.append("%");
                                    d.append("  Продолж-сть:");
                                    d.append(this.attributes[9]);
                                    d.append(" сек. ");
                                    d.append("  Урона в секунду:");
                                    d.append(this.baseValues[4] * this.attributes[7] / 100 == 0 ? 1 : this.baseValues[4] * this.attributes[7] / 100);
                                    break;
                                case 1:
                                    d.append("  Доп. взрыв, мгновенно большой урон противнику:");
                                    d.append(this.attributes[7]);
                                    d.append("  Причина");
                                    d.append(this.baseValues[4] * 2);
                                    d.append(" Ущерба.");
                                    break;
                                case 2:
                                    d.append(" добавляет возможность заморозить/разморозить врага, вероятность: ");
                                    d.append(this.attributes[7]);
                                    d.append("  Продолж-сть:");
                                    d.append(this.attributes[10]);
                                    d.append(" сек. ");
                                    d.append("  Урона в секунду:");
                                    d.append(this.baseValues[4] * this.attributes[7] / 100);
                                    break;
                            }
                        }
                    }
                    d.append(" ");
                    d.append(this.getDescription());
                }
                break;
            case 1:
                // Categories 1 and 4 show the name and description; category 2 reads its details
                // as a stage number, lists the units createAll builds for that stage and prints
                // that stage's bonus range.
                switch(this.getCategory()) {
                    case 1:
                    case 4:
                        d.append(this.getName());
                        d.append("  ");
                        d.append(this.getDescription());
                        break;
                    case 2:
                        if(showDetails) {
                            d.append("&Грудь получает статьи: ");
                            // The details text must parse as an int, or Integer.parseInt throws
                            // NumberFormatException; the number indexes both the GameData stage
                            // lists and bonusTable.
                            Unit[] contents = Unit.createAll((byte)Integer.parseInt(this.getDetails()));
                            for (int i = 0; i < contents.length; i++) {
                                d.append("& ");
                                d.append(contents[i].getName());
                            }
                            d.append("&Бонус: ");
                            d.append(bonusTable[Integer.parseInt(getDetails())][0]);
                            d.append("%Для");
                            // The upper bound shown is column 0 plus column 1; for stage 2 this
                            // prints 30 and 61.
                            d.append(bonusTable[Integer.parseInt(getDetails())][0]+bonusTable[Integer.parseInt(getDetails())][1]);
                            d.append("%");
                            d.append("&");
                            d.append(getDescription());
                            // This break skips the compact text below, so the detailed form is not
                            // followed by a second copy.
                            break;
                        }
                        d.append("Открытая грудь :");
                        Unit[] contents = Unit.createAll((byte)Integer.parseInt(this.getDetails()));
                        for (int i = 0; i < contents.length; i++) {
                            d.append("  ");
                            d.append(contents[i].getName());
                        }
                        d.append("&Бонус: ");
                        d.append(bonusTable[Integer.parseInt(getDetails())][0]);
                        d.append("%Для");
                        d.append(bonusTable[Integer.parseInt(getDetails())][0]+bonusTable[Integer.parseInt(getDetails())][1]);
                        d.append("%");
                        d.append(" ");
                        d.append(getDescription());
                        break;
                    // Any other item category shows only the name and description, joined by "&"
                    // or a space.
                    default:
                        d.append("  ");
                        d.append(this.getName());
                        if(showDetails) {
                            d.append("&");
                        } else {
                            d.append(" ");
                        }
                        d.append(this.getDescription());
                        break;
                }
                break;
        }
        // Type 2 and any other type match no case, so they return an empty string.
        return d.toString();
    }
    
    public final void applyBonus(int stage) {
        // For example, with row {30, 31} and randomInt returning 10 the bonus is 40, so a value of
        // 50 becomes 50*140/100 = 70.
        int bonus = bonusTable[stage][0] + Utils.randomInt(bonusTable[stage][1]);
        for (int i = 0; i < this.baseValues.length; i++) {
            // Slot 7 is excluded from scaling and keeps its copied value.
            if (i != 7) {
                // The product is computed in int and the division truncates before the cast back
                // to short.
                this.baseValues[i] = (short) (this.baseValues[i] * (bonus + 100) / 100);
            }
        }
        // Stored so that describe can print the percentage and derive the effect damage from it.
        this.attributes[7] = (short) bonus;
        // weaponStats is indexed by attributes[1] whatever the type; only rows whose column 3 is 0
        // get an effect kind and durations.
        if (GameData.weaponStats[this.attributes[1]][3] == 0) {
            this.attributes[8] = (short) Utils.randomInt(3);
            // Durations grow with the stage: stage 1 gives 10 and 5, and stage 3 gives 20 and 11.
            this.attributes[9] = (short) (10 + (stage-1) * 5);
            this.attributes[10] = (short) (5 + (stage-1) * 3);
        }
    }
}
