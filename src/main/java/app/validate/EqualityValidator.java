/*
 * Passes when the first two strings of an array are equal; extra elements are ignored.
 */
package app.validate;

public class EqualityValidator extends Validator<String[]> {

    @Override
    public boolean validate(String[] strings) {
        // A null array or fewer than two elements gives false; a null first element throws.
        if (strings == null || strings.length < 2) {
            return false;
        }
        return strings[0].equals(strings[1]);
    }

}
