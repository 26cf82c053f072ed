/*
 * Holds a menu entry's name, description and two int image values. One of two constructors fills
 * them, and plain getters and setters then read or replace them.
 */
package com.velraria.kiddingapp3;

public class Menu_Items {

    /**
     * Package-private, so classes in this package can read these fields without the getters.
     */
    String name, description;
    int icon_image, back_image;

    public Menu_Items(String name, String description, int icon_image, int back_image) {
        this.name = name;
        this.description = description;
        this.icon_image = icon_image;
        this.back_image = back_image;
    }

    /**
     * Leaves back_image at its int default, so getBack_image returns 0 for entries built with this
     * constructor.
     */
    public Menu_Items(String name, String description, int icon_image) {
        this.name = name;
        this.description = description;
        this.icon_image = icon_image;
    }

    public String getName() {return name;}
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIcon_image() {
        return icon_image;
    }

    public void setIcon_image(int icon_image) {
        this.icon_image = icon_image;
    }

    public int getBack_image() {
        return back_image;
    }

    public void setBack_image(int back_image) {
        this.back_image = back_image;
    }
}
