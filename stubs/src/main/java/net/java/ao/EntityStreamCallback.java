// Stand-in for ActiveObjects' net.java.ao.EntityStreamCallback: receives each entity read by ActiveObjects.stream.
package net.java.ao;

public interface EntityStreamCallback<T extends RawEntity<K>, K> {
    void onRowRead(T t);
}
