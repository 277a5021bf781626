// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Byte, Byte> BYTE = new Simple<>(Byte.class);
    PersistentDataType<Integer, Integer> INTEGER = new Simple<>(Integer.class);
    PersistentDataType<String, String> STRING = new Simple<>(String.class);

    Class<P> getPrimitiveType();

    Class<C> getComplexType();

    /** A type whose stored and given values are the same class. */
    final class Simple<T> implements PersistentDataType<T, T> {
        private final Class<T> type;

        Simple(Class<T> type) {
            this.type = type;
        }

        @Override
        public Class<T> getPrimitiveType() {
            return type;
        }

        @Override
        public Class<T> getComplexType() {
            return type;
        }
    }
}
