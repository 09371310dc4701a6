/*
 * Builds an Item from a context, a name and an index. get() reads the current value from each of
 * three providers on every call, so each call returns a new Item. create wraps the providers, and
 * newInstance builds an Item from plain values.
 */
package app.provider;

import android.content.Context;

import inject.Provider;
import factory.Factory;

public final class ItemFactory implements Factory<Item> {
    public final Provider<Context> contextProvider;

    public final Provider<String> nameProvider;

    public final Provider<Integer> indexProvider;

    public ItemFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> indexProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.indexProvider = indexProvider;
    }

    public static ItemFactory create(
            Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> indexProvider) {
        return new ItemFactory(contextProvider, nameProvider, indexProvider);
    }

    public static Item newInstance(Context context, String name, int index) {
        return new Item(context, name, index);
    }

    @Override
    public Item get() {
        // indexProvider's Integer is unboxed to an int here, so a null value throws
        // NullPointerException.
        return newInstance(contextProvider.get(), nameProvider.get(), indexProvider.get());
    }
}
