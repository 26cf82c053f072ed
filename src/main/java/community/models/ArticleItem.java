/*
 * Serializable bean for a board post, passed between screens as an intent extra. Its no-argument
 * constructor and getter and setter pairs suit bean-style mapping such as Firestore's. It carries
 * counters, the uids of users who liked or reported the post, the author's uid, nick and profile,
 * and stored image paths.
 */
package community.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 게시판 글 (freeboard 도큐먼트 하나)
 */
public class ArticleItem implements Serializable {

    /**
     * The document id, which ContentViewActivity uses to address the document it updates.
     */
    private String ID;
    private Date timestamp;
    private String comment;
    /**
     * Bean mapping takes the property name from getReply_counts, so the key stays reply_counts.
     */
    private int reply_counts;
    private int see;
    private int like;
    private int hate;
    /**
     * Both lists start empty, so contains checks work on new items. A mapped document that lacks
     * the field keeps the empty list, but passing null to a setter replaces it.
     */
    private List<String> likeUsers = new ArrayList<>();
    private List<String> reportedUsers = new ArrayList<>();
    private String userUid;
    private String userNick;
    private String userProfile;
    /**
     * There is no default, so this is null when absent; ContentViewActivity checks for null before
     * calling size.
     */
    private List<String> images;
    private String setCollectionName;
    private int contentType = 1;
    /**
     * It has no getter, so getter-based mapping leaves it out, while Java serialization still
     * carries it.
     */
    private int numberForNativead;

    public ArticleItem() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getReply_counts() {
        return reply_counts;
    }

    public void setReply_counts(int reply_counts) {
        this.reply_counts = reply_counts;
    }

    public int getSee() {
        return see;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getHate() {
        return hate;
    }

    public void setHate(int hate) {
        this.hate = hate;
    }

    public List<String> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<String> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public List<String> getReportedUsers() {
        return reportedUsers;
    }

    public void setReportedUsers(List<String> reportedUsers) {
        this.reportedUsers = reportedUsers;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSetCollectionName() {
        return setCollectionName;
    }

    public void setSetCollectionName(String setCollectionName) {
        this.setCollectionName = setCollectionName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setNumberForNativead(int numberForNativead) {
        this.numberForNativead = numberForNativead;
    }

    /**
     * Leaves out the user lists, the uid, the profile and the images.
     */
    @Override
    public String toString() {
        return "ArticleItem{ID=" + ID + ", userNick=" + userNick + ", comment=" + comment + ", timestamp=" + timestamp
                + ", see=" + see + ", like=" + like + ", hate=" + hate + ", contentType=" + contentType + "}";
    }
}
