package community.common;

import community.models.ArticleItem;

import java.util.Comparator;

public class CommentItemComparator implements Comparator<ArticleItem> {
    @Override
    public int compare(ArticleItem firstCommentItem, ArticleItem secondCommentItem) {

        long firstStr = firstCommentItem.getTimestamp().getTime();
        long secondStr = secondCommentItem.getTimestamp().getTime();


        if (firstStr > secondStr) {
            return (1);
        } else if (firstStr < secondStr) {
            return (-1);
        } else {
            return (0);
        }


    }
}
