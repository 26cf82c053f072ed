/*
 * Wraps a single image URL string given at construction.
 */
package selverix;

public class Selverix_Custom_List_GetImageURL {

    private String imgURL;

    public Selverix_Custom_List_GetImageURL(String imgURL){
        this.imgURL = imgURL;
    }
}
