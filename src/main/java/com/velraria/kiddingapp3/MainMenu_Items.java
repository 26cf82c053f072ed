/*
 * Holds one home-screen menu entry: the id used to match like counts, display text, an icon
 * resource, a like count, a favorite flag and the class it opens, with a getter and setter for
 * each field.
 */
package com.velraria.kiddingapp3;

public class MainMenu_Items {

    String id;
    String name;
    String desc;
    int icon_image;
    /**
     * Not set by the constructor, so it starts false.
     */
    boolean isClickedFavorited;
    /**
     * Starts from the constructor argument and is overwritten by setLikes once remote counts
     * arrive.
     */
    int likes; // 좋아요 수

    /**
     * Typed Class<?>, so any class can be stored; nothing here checks that it is an activity.
     */
    Class<?> mClass;


    public MainMenu_Items(String id, String name, String desc, int icon_image, int likes, Class<?> mClass) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.icon_image = icon_image;
        this.likes = likes;
        this.mClass = mClass;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isClickedFavorited() {
        return isClickedFavorited;
    }

    public void setClickedFavorited(boolean clickedFavorited) {
        isClickedFavorited = clickedFavorited;
    }

    public Class<?> getmClass() {
        return mClass;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon_image() {
        return icon_image;
    }

    public void setIcon_image(int icon_image) {
        this.icon_image = icon_image;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
