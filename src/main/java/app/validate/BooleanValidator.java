/*
 * Passes a Boolean only when it is true.
 */
package app.validate;

public class BooleanValidator extends Validator<Boolean> {

    @Override
    public boolean validate(Boolean aBoolean) {
        // Unboxing a null argument throws NullPointerException.
        return aBoolean;
    }
}
