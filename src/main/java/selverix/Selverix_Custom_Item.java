/*
 * Data holder for one saved entry: the database row id, two text values, a remote image URL and a
 * local image file path.
 */
package selverix;

public class Selverix_Custom_Item {

    private int _uid;
    private String text;
    private String textLast;
    private String imgURL;
    private String imgInternalPath;

    /**
     * The parameter order after uid, that is text, textLast, imgURL and path, matches the column
     * order of the Selverix_DB table.
     */
    public Selverix_Custom_Item(int uid,String text, String textLast, String imgURL,String path){
        this._uid = uid;
        this.text = text;
        this.textLast = textLast;
        this.imgURL = imgURL;
        this.imgInternalPath = path;
    }

    /**
     * The row id that Selverix_DB.deleteSelveRix uses to delete this entry.
     */
    public int get_uid() { return _uid; }

    public void set_uid(int _uid) { this._uid = _uid; }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextLast() {
        return textLast;
    }

    public void setTextLast(String textLast) {
        this.textLast = textLast;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getImgInternalPath() {
        return imgInternalPath;
    }

    public void setImgInternalPath(String imgInternalPath) {
        this.imgInternalPath = imgInternalPath;
    }
}
