/*
 * Passes any non-null, non-empty sequence; whitespace-only text counts as non-empty.
 */
package app.validate;

public class NotEmptyValidator extends Validator<CharSequence> {

    @Override
    public boolean validate(CharSequence sequence) {
        return sequence != null && sequence.length() != 0;
    }
}
