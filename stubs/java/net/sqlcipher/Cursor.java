// Stand-in for SQLCipher (not the real library): its cursor type, here a plain Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
