/*
 * Holds twenty int counters, one per named menu entry, with an empty constructor, an all-argument
 * constructor, a getter and setter for each counter, and a toString that prints them all. No
 * counter depends on another. Every read or write goes straight to one field, so a value is
 * whatever the constructor or a setter last stored. Counters never set through the empty
 * constructor read as zero.
 */
package com.velraria.kiddingapp3;

public class MainMenu_Likes{

    /**
     * These thirteen fields and the seven on the next line are package-private, so code in this
     * package can read or write them directly and skip the setters.
     */
    int menu_community, menu_selverix, menu_zaldetra, menu_landania, menu_teldalin, menu_call_ghost, menu_quavolin,
            menu_lorralia, menu_ghost_pic, menu_camerakidding, menu_search_keyword, menu_show_insct, menu_elsario;
    int menu_magic, menu_makecall, menu_makesound, menu_evsania, menu_tortenia, menu_findlover, menu_fakegame;

    /**
     * Every counter keeps the Java default for int, so each getter returns 0 until its setter is
     * called.
     */
    public MainMenu_Likes() {
    }

    /**
     * The parameters follow the field declaration order. All twenty are plain ints, so passing two
     * arguments in swapped order still compiles and quietly stores each count under the other
     * menu.
     */
    public MainMenu_Likes(
            int menu_community,
            int menu_selverix,
            int menu_zaldetra,
            int menu_landania,
            int menu_teldalin,
            int menu_call_ghost,
            int menu_quavolin,
            int menu_lorralia,
            int menu_ghost_pic,
            int menu_camerakidding,
            int menu_search_keyword,
            int menu_show_insct,
            int menu_elsario,
            int menu_magic,
            int menu_makecall,
            int menu_makesound,
            int menu_evsania,
            int menu_tortenia,
            int menu_findlover,
            int menu_fakegame
    ) {
        // Each assignment copies one argument unchanged. Nothing is checked, so negative values
        // and any int up to Integer.MAX_VALUE are stored as given.
        this.menu_community = menu_community;
        this.menu_selverix = menu_selverix;
        this.menu_zaldetra = menu_zaldetra;
        this.menu_landania = menu_landania;
        this.menu_teldalin = menu_teldalin;
        this.menu_call_ghost = menu_call_ghost;
        this.menu_quavolin = menu_quavolin;
        this.menu_lorralia = menu_lorralia;
        this.menu_ghost_pic = menu_ghost_pic;
        this.menu_camerakidding = menu_camerakidding;
        this.menu_search_keyword = menu_search_keyword;
        this.menu_show_insct = menu_show_insct;
        this.menu_elsario = menu_elsario;
        this.menu_magic = menu_magic;
        this.menu_makecall = menu_makecall;
        this.menu_makesound = menu_makesound;
        this.menu_evsania = menu_evsania;
        this.menu_tortenia = menu_tortenia;
        this.menu_findlover = menu_findlover;
        this.menu_fakegame = menu_fakegame;
    }

    public int getMenu_community() {
        return menu_community;
    }

    /**
     * Setters replace the value and do not add to it. To record one more like, a caller reads with
     * the getter, adds one and writes back, for example 7 becomes 8. That read and write is not
     * one atomic step if several threads share this object.
     */
    public void setMenu_community(int menu_community) {
        this.menu_community = menu_community;
    }

    public int getMenu_selverix() {
        return menu_selverix;
    }

    public void setMenu_selverix(int menu_selverix) {
        this.menu_selverix = menu_selverix;
    }

    public int getMenu_zaldetra() {
        return menu_zaldetra;
    }

    public void setMenu_zaldetra(int menu_zaldetra) {
        this.menu_zaldetra = menu_zaldetra;
    }

    public int getMenu_landania() {
        return menu_landania;
    }

    public void setMenu_landania(int menu_landania) {
        this.menu_landania = menu_landania;
    }

    public int getMenu_teldalin() {
        return menu_teldalin;
    }

    public void setMenu_teldalin(int menu_teldalin) {
        this.menu_teldalin = menu_teldalin;
    }

    public int getMenu_call_ghost() {
        return menu_call_ghost;
    }

    public void setMenu_call_ghost(int menu_call_ghost) {
        this.menu_call_ghost = menu_call_ghost;
    }

    public int getMenu_quavolin() {
        return menu_quavolin;
    }

    public void setMenu_quavolin(int menu_quavolin) {
        this.menu_quavolin = menu_quavolin;
    }

    public int getMenu_lorralia() {
        return menu_lorralia;
    }

    public void setMenu_lorralia(int menu_lorralia) {
        this.menu_lorralia = menu_lorralia;
    }

    public int getMenu_ghost_pic() {
        return menu_ghost_pic;
    }

    public void setMenu_ghost_pic(int menu_ghost_pic) {
        this.menu_ghost_pic = menu_ghost_pic;
    }

    public int getMenu_camerakidding() {
        return menu_camerakidding;
    }

    public void setMenu_camerakidding(int menu_camerakidding) {
        this.menu_camerakidding = menu_camerakidding;
    }

    public int getMenu_search_keyword() {
        return menu_search_keyword;
    }

    public void setMenu_search_keyword(int menu_search_keyword) {
        this.menu_search_keyword = menu_search_keyword;
    }

    public int getMenu_show_insct() {
        return menu_show_insct;
    }

    public void setMenu_show_insct(int menu_show_insct) {
        this.menu_show_insct = menu_show_insct;
    }

    public int getMenu_elsario() {
        return menu_elsario;
    }

    public void setMenu_elsario(int menu_elsario) {
        this.menu_elsario = menu_elsario;
    }

    public int getMenu_magic() {
        return menu_magic;
    }

    public void setMenu_magic(int menu_magic) {
        this.menu_magic = menu_magic;
    }

    public int getMenu_makecall() {
        return menu_makecall;
    }

    public void setMenu_makecall(int menu_makecall) {
        this.menu_makecall = menu_makecall;
    }

    /**
     * The matching setter for this counter comes after toString rather than next to its getter.
     */
    public int getMenu_makesound() {
        return menu_makesound;
    }

    /**
     * Prints every counter as name=value in declaration order, for example
     * "MainMenu_Likes{menu_community=3, menu_selverix=0, ..., menu_fakegame=1}". A field added to
     * the class must also be added here, or it will not appear in the output.
     */
    @Override
    public String toString() {
        return "MainMenu_Likes{" +
                "menu_community=" + menu_community +
                ", menu_selverix=" + menu_selverix +
                ", menu_zaldetra=" + menu_zaldetra +
                ", menu_landania=" + menu_landania +
                ", menu_teldalin=" + menu_teldalin +
                ", menu_call_ghost=" + menu_call_ghost +
                ", menu_quavolin=" + menu_quavolin +
                ", menu_lorralia=" + menu_lorralia +
                ", menu_ghost_pic=" + menu_ghost_pic +
                ", menu_camerakidding=" + menu_camerakidding +
                ", menu_search_keyword=" + menu_search_keyword +
                ", menu_show_insct=" + menu_show_insct +
                ", menu_elsario=" + menu_elsario +
                ", menu_magic=" + menu_magic +
                ", menu_makecall=" + menu_makecall +
                ", menu_makesound=" + menu_makesound +
                ", menu_evsania=" + menu_evsania +
                ", menu_tortenia=" + menu_tortenia +
                ", menu_findlover=" + menu_findlover +
                ", menu_fakegame=" + menu_fakegame +
                '}';
    }

    /**
     * Setter for the counter whose getter sits just before toString. Like the others, it
     * overwrites the value without any check.
     */
    public void setMenu_makesound(int menu_makesound) {
        this.menu_makesound = menu_makesound;
    }

    public int getMenu_evsania() {
        return menu_evsania;
    }

    public void setMenu_evsania(int menu_evsania) {
        this.menu_evsania = menu_evsania;
    }

    public int getMenu_tortenia() {
        return menu_tortenia;
    }

    public void setMenu_tortenia(int menu_tortenia) {
        this.menu_tortenia = menu_tortenia;
    }

    public int getMenu_findlover() {
        return menu_findlover;
    }

    public void setMenu_findlover(int menu_findlover) {
        this.menu_findlover = menu_findlover;
    }

    public int getMenu_fakegame() {
        return menu_fakegame;
    }

    /**
     * The last of the twenty setters. It mirrors the last parameter of the all-argument
     * constructor.
     */
    public void setMenu_fakegame(int menu_fakegame) {
        this.menu_fakegame = menu_fakegame;
    }
}
