/*
 * Orders articles newest first by timestamp milliseconds, returning -1 when the first is later, so
 * a sorted list starts with the latest post.
 */
package community.common;

import community.models.ArticleItem;

import java.util.Comparator;

public class ArticleItemComparator implements Comparator<ArticleItem> {
    @Override
    public int compare(ArticleItem firstArticleItem, ArticleItem secondArticleItem) {

        long firstTime = firstArticleItem.getTimestamp().getTime();
        long secondTime = secondArticleItem.getTimestamp().getTime();


        if (firstTime > secondTime) {
            return (-1);
        } else if (firstTime < secondTime) {
            return (1);
        } else {
            return (0);
        }
    }

}
