/*
 * Wraps another Coords as a read-only view: position reads go straight to the wrapped target, so
 * the view shows any later change made through the target itself, while every overridden mutator
 * throws ImmutableException via rejectMutation. Inherited helpers such as multiply, divide, scale
 * and zero reach set, so they throw as well. getImmutable returns the view itself, so views never
 * nest, and copy and getMutable both hand back the result of target.copy() instead of the target.
 */
package obrolia.coords;

public class Coords$ImmutableCoords extends Coords{
    /**
     * The wrapped point; it is never reassigned, and every read is delegated to it.
     */
    private Coords target;

    public Coords$ImmutableCoords(Coords target){
        this.target = target;
    }

    @Override
    public Coords getImmutable() {
        return this;
    }

    @Override
    public double position(int xyz) {
        return target.position(xyz);
    }

    @Override
    public Coords copy(){
        return target.copy();
    }

    @Override
    public Coords getMutable(){
        return copy();
    }

    @Override
    public void copy(Coords target){
        rejectMutation();
    }

    @Override
    public void set(long value, int dimension) {
        rejectMutation();
    }

    @Override
    public void set(double value, int dimension) {
        rejectMutation();
    }

    @Override
    public void add(long value, int dimension) {
        rejectMutation();
    }

    @Override
    public void add(double value, int dimension) {
        rejectMutation();
    }

    @Override
    public void add(Coords value) {
        rejectMutation();
    }

    @Override
    public strictfp void addStrictFP(Coords value) {
        rejectMutation();
    }

    @Override
    public void subtract(double value, int dimension) {
        rejectMutation();
    }

    private void rejectMutation(){
        // All mutators end up here, so the exception type and message are produced in one place.
        throw new ImmutableException(decode(""));
    }

    /**
     * Reverses the XOR mask applied to the embedded strings.
     */
    private static String decode(String s){
        // Each character is changed with one of five fixed keys, chosen by its index modulo 5.
        // Empty input returns at once, because the do-while body would otherwise index chars[0]
        // before any length check.
        char[] chars = s.toCharArray();
        if (chars.length == 0) return "";
        int i = 0;

        do {
            int key;
            switch (i % 5){
                case 0: key = 10; break;
                case 1: key = 102; break;
                case 2: key = 44; break;
                case 3: key = 72; break;
                default: key = 3; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);

        return new String(chars);
    }
}
