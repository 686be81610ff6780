// Stand-in for com.github.tommykw:tagview, which no registry serves: turns an item into its tag
// text.
package com.github.tommykw.tagview;

public interface DataTransform<T> {
    String transfer(T item);
}
