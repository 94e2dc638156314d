/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package function.shortbadger;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message){
        super(message);
    }

    public ShortcutBadgeException(String message, Exception orig){
        super(message, orig);
    }
}
