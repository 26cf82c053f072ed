package community.common;

import community.models.ArticleItem;

import java.util.Comparator;

public class ArticleItemComparator implements Comparator<ArticleItem> {
    @Override
    public int compare(ArticleItem firstArticleItem, ArticleItem secondArticleItem) {

        long firstStr = firstArticleItem.getTimestamp().getTime();
        long secondStr = secondArticleItem.getTimestamp().getTime();


        if (firstStr > secondStr) {
            return (-1);
        } else if (firstStr < secondStr) {
            return (1);
        } else {
            return (0);
        }
    }

}
