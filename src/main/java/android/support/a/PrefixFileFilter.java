/*
 * FileFilter that accepts only files whose names do not begin with the stored prefix.
 */
package android.support.a;

import java.io.File;
import java.io.FileFilter;

class PrefixFileFilter implements FileFilter {
    private final String prefix;

    PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        // Negated match, so prefix "tmp" rejects "tmp1.zip" and accepts "a.zip".
        return !file.getName().startsWith(this.prefix);
    }
}
