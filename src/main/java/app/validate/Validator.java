/*
 * Base of every validator: one method that reports whether a value passes.
 */
package app.validate;

public abstract class Validator<Value> {

    public abstract boolean validate(Value value);
}
