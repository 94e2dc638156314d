/*
 * FileProvider subclass that adds nothing, so all of its file-sharing behaviour comes from
 * FileProvider.
 */
package function;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
