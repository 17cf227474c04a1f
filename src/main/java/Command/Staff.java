/*
 * Declares the empty Staff class, which holds no fields or methods.
 */
package Command;

public class Staff {

}
