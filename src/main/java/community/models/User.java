/*
 * Bean for a community user document, read and written through Firestore's object mapping.
 * CommunityMainActivity copies its nick, image, manager flag and block list into shared fields.
 */
package community.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 커뮤니티 사용자 (users/users/{uid} 도큐먼트)
 */
public class User {

    /**
     * Stored as an int; CommunityMainActivity treats only 1 as manager.
     */
    private int isManager;
    private String userNick;
    private int imageModified;
    private String userImage;
    /**
     * Starts empty, so a newly created user document stores an empty list rather than null.
     */
    private List<String> blockedUsers = new ArrayList<>();

    public User() {
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public int getImageModified() {
        return imageModified;
    }

    public void setImageModified(int imageModified) {
        this.imageModified = imageModified;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public List<String> getBlockedUsers() {
        return blockedUsers;
    }

    public void setBlockedUsers(List<String> blockedUsers) {
        this.blockedUsers = blockedUsers;
    }
}
