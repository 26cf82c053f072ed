/*
 * One counter piece holding a plain count, with a no-argument constructor for bean mapping.
 */
package community.models;

/**
 * 분산 카운터의 조각 하나 (shards/{n})
 */
public class Shard {

    private int count;

    public Shard() {
    }

    public Shard(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
