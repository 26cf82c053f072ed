package community.models;

/**
 * 조회수 분산 카운터 도큐먼트 (하위에 shards 컬렉션)
 */
public class SeeCounter {

    private int numShards;

    public SeeCounter() {
    }

    public SeeCounter(int numShards) {
        this.numShards = numShards;
    }

    public int getNumShards() {
        return numShards;
    }
}
