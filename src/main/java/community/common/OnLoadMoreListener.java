package community.common;

/**
 * 목록 끝에 가까워지면 다음 글을 불러온다
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
