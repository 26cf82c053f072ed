/*
 * Orders items oldest first by timestamp milliseconds, the reverse of ArticleItemComparator, so
 * the earliest comment sorts to the top.
 */
package community.common;

import community.models.ArticleItem;

import java.util.Comparator;

public class CommentItemComparator implements Comparator<ArticleItem> {
    @Override
    public int compare(ArticleItem firstCommentItem, ArticleItem secondCommentItem) {

        long firstTime = firstCommentItem.getTimestamp().getTime();
        long secondTime = secondCommentItem.getTimestamp().getTime();


        if (firstTime > secondTime) {
            return (1);
        } else if (firstTime < secondTime) {
            return (-1);
        } else {
            return (0);
        }


    }
}
