/*
 * Abstract two-dimensional point: subclasses provide storage through position, set, add, subtract
 * and copy, and the concrete helpers here (multiply, divide, scale, rotation, equality,
 * serialization) are built only on those primitives, looping over DIMENSIONS. Static helpers cover
 * distance, slopes, intercepts, line and segment intersection, and angle normalization. Angles
 * come from atan2(dX, dY), so 0 points along +Y and grows toward +X, and offsets are rebuilt as
 * (r·sin, r·cos). getImmutable caches one read-only wrapper per instance. transmit writes X then Y
 * and receive reads them in the same order.
 */
package obrolia.coords;

import java.io.Serializable;

import obrolia.message.IMessagable;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

public abstract class Coords implements IMessagable, Serializable {
    /**
     * Every per-axis loop in this class runs over indices 0 and 1 only, so index 2 (z/Z) is never
     * visited by them.
     */
    public static final int DIMENSIONS = 2;
    public static int counter;

    /**
     * Axis indices passed to position and set; the lowercase and uppercase forms hold the same
     * values.
     */
    public static final int x = 0;
    public static final int y = 1;
    public static final int z = 2;

    public static final int X = 0;
    public static final int Y = 1;
    public static final int Z = 2;

    public static final double HALF_PI = Math.PI / 2;
    /**
     * The float literal 2.0f is exactly representable, so the product equals 2 * Math.PI in
     * double.
     */
    public static final double TWO_PI = 2.0f * Math.PI;
    public static final double THREE_HALVES_PI = Math.PI + Math.PI / 2;

    /**
     * Shared read-only pivot used by rotateBy, rotateTo, getTheta() and radToSlope; because it is
     * a wrapper view, any set or add on it throws.
     */
    public static final Coords center = new CoordsDouble().getImmutable();
    public static final Coords CENTER = new CoordsDouble().getImmutable();
    /**
     * Created on the first getImmutable call and reused afterwards, so one instance keeps a single
     * view.
     */
    private Coords$ImmutableCoords immutableView;

    /**
     * getQuadrant starts from NO_QUAD and counts upward to reach one of these values.
     */
    public static final int ZERO_QUAD = 0;
    public static final int FIRST_QUAD = 1;
    public static final int SECOND_QUAD = 2;
    public static final int THIRD_QUAD = 3;
    public static final int FORTH_QUAD = 4;
    public static final int NO_QUAD = -1;

    public static final int COUNTER_CLOCKWISE = -1;
    public static final int NO_SPIN = 0;
    public static final int CLOCKWISE = 1;

    /**
     * Index 0 is X and index 1 is Y; the loops below call this with 0 and 1 only.
     */
    public abstract double position(int xyz);

    public double getX(){
        return position(x);
    }

    public double getY(){
        return position(y);
    }

    public Coords getImmutable(){
        if (immutableView == null) {
            immutableView = new Coords$ImmutableCoords(this);
        }

        return immutableView;
    }

    /**
     * Mutable points return themselves; the immutable wrapper overrides this to return a copy.
     */
    public Coords getMutable(){
        return this;
    }

    public abstract void set(long value, int xyz);
    public abstract void set(double value, int xyz);

    public abstract void add(long value, int xyz);
    public abstract void add(double value, int xyz);

    public abstract void add(Coords value);
    public abstract void addStrictFP(Coords value);

    /**
     * Subtracts the given value from the
     * xyz dimension.
     *
     * @param value
     * @param xyz
     */
    public abstract void subtract(double value, int xyz);

    /**
     * Multiplies each value by the given value.
     *
     * @param value
     */
    public void multiply(final double value){
        // Delegates per axis so that a subclass override of the single-axis multiply also applies
        // here.
        for (int i = 0; i < DIMENSIONS; i++) {
            multiply(value, i);
        }
    }

    /**
     * multiplies a single value by the given value.
     * @param value
     * @param xyz
     */
    public void multiply(double value, int xyz){
        set(position(xyz) * value, xyz);
    }

    /**
     * Divides each point by the specified value.
     *
     * @param value
     */
    public void divide(int value){
        // position returns a double, so the int divisor is promoted; dividing by 0 yields Infinity
        // or NaN instead of throwing ArithmeticException.
        for (int i = 0; i < DIMENSIONS; i++) {
            divide(value, i);
        }
    }

    /**
     * Divides each point by the specified value.
     *
     * @param value
     */
    public void divide(double value){
        for (int i = 0; i < DIMENSIONS; i++) {
            divide(value, i);
        }
    }

    /**
     * Divides the value at xyz dimension by the
     * specified value.  All other dimensions remain
     * unaffected.
     *
     * @param value
     */
    public void divide(int value, int xyz){
        set(position(xyz) / value, xyz);
    }

    /**
     * Divides the value at xyz dimension by the
     * specified value.  All other dimensions remain
     * unaffected.
     *
     * @param value
     */
    public void divide(double value, int xyz){
        set(position(xyz) / value, xyz);
    }

    /**
     * Subtracts component by component through the abstract single-axis subtract; a null argument
     * fails with NullPointerException.
     */
    public void subtract (Coords xy){
        for (int i = 0; i < DIMENSIONS; i++) {
            subtract(xy.position(i), i);
        }
    }


    /**
     * Scales this point by <value> relative
     * to <0, 0>.
     *
     * @param value
     */
    public void scale(double value){
        // Same result as multiply(double), but it calls set directly and bypasses any multiply
        // override.
        for (int i = 0; i < DIMENSIONS; i++) {
            set(position(i) * value, i);
        }
    }

    @Override
    public synchronized void transmit(MessageWriter writer, MessageContext context) throws Exception{
        writer.append(getX());
        writer.append(getY());
    }

    @Override
    public synchronized void receive(MessageReader reader, MessageContext context) throws Exception{
        // Both values are read before either is set, so a failed second read leaves the point
        // unchanged.
        double x = reader.readDouble();
        double y = reader.readDouble();

        set(x, Coords.x);
        set(y, Coords.y);
    }

    /**
     * True only if this is strictly smaller on every axis, and it stops at the first axis that
     * fails. For example, (1,5) against (2,3) fails on Y and returns false. Both this method and
     * isGreaterThan can return false for the same pair.
     */
    public boolean isLessThan(Coords xy){
        boolean isLess = true;

        for (int i = 0; i < DIMENSIONS; i++) {
            isLess = position(i) < xy.position(i);

            if (!isLess){
                break;
            }
        }

        return isLess;
    }

    /**
     * Mirror of isLessThan: strictly greater on every axis, with an early exit on the first
     * failing axis.
     */
    public boolean isGreaterThan(Coords xy){
        boolean isMore = true;

        for (int i = 0; i < DIMENSIONS; i++) {
            isMore = position(i) > xy.position(i);

            if (!isMore){
                break;
            }
        }

        return isMore;
    }

    /**
     * Negates in place and returns this, so calls can be chained.
     */
    public Coords reversePolarity(){
        for (int i = 0; i < DIMENSIONS; i++) {
            double d = position(i) * -1;
            set(d, i);
        }

        return this;
    }

    public void zero (){
        // The float literal 0.0f widens to double, so this selects set(double, int) and not the
        // long overload.
        for (int i = 0; i < DIMENSIONS; i++) {
            set(0.0f, i);
        }
    }

    /**
     * For example, (3,-1) sums to 2.
     */
    public double sum (){
        double sum = 0;
        for (int i = 0; i < DIMENSIONS; i++) {
            sum += position(i);
        }

        return sum;
    }

    @Override
    public int hashCode(){
        // Each coordinate is truncated to int and the two results are XORed; for example, (2.7,
        // 5.1) gives 2 ^ 5 = 7. Points that equals treats as equal have identical doubles, so they
        // hash the same.
        return (int)getX() ^ (int)getY();
    }

    @Override
    public boolean equals(Object target){
        if (target == this){
            return true;
        }

        if ( !(target instanceof Coords)){
            return false;
        }

        // The cast makes overload resolution pick equals(Coords), which compares the coordinates.
        return equals((Coords)target);

    }

    public boolean equals(Coords target){
        if (target == null){
            return false;
        }

        if (target == this){
            return true;
        }

        boolean equals = true;

        for (int i = 0; i < DIMENSIONS; i++) {
            // Only an exact == match counts as equal. NaN compares as -1 and is never equal, while
            // -0.0 and 0.0 count as equal.
            int compare = position(i) > target.position(i) ? 1
                    : position(i) == target.position(i) ? 0 : -1;

            if (compare != 0){
                equals = false;
                break;
            }

        }

        return equals;
    }


    public void rotateBy (double radians){
        // Keeps the distance from center, takes the current angle, adds the offset, normalizes it
        // into [0, 2π) and then places the point.
        double current = getTheta(center, this);

        current += radians;
        current  = trimAngle(current);
        rotateTo(current);
    }

    public void rotateTo (double radians){
        // The new x and y are set directly as r·sin and r·cos, not offset by center's coordinates.
        // For example, a range of 2 at π/2 gives about (2, 0).
        double range = range(center, this);

        double x = range * Math.sin(radians);
        double y = range * Math.cos(radians);
        set(x, X);
        set(y, Y);
    }


    public double getTheta(){
        return this.getTheta(center, this);
    }


    /**
     * Angle from this point toward target.
     */
    public double getTheta(Coords target){
        return getTheta(this, target);
    }

    public abstract void copy(Coords target);

    public abstract Coords copy();


    public double range(Coords target){
        return range(this, target);
    }


    @Override
    public String toString(){
        // Components are joined by the decoded separator, which is added only between components
        // and never after the last.
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < DIMENSIONS; i++) {
            buff.append(position(i));
            if (i + 1 != DIMENSIONS){
                buff.append(decode(""));
            }
        }

        return buff.toString();
    }

    /**
     * Moves this point by <range> in the
     * direction of <radians>.
     *
     * @param radians
     * @param range
     */
    public Coords increase(double radians, double range){
        // Moves relative to the current position: radians 0 with range 3 adds (0, 3).
        radians = trimAngle(radians);
        double x = range * Math.sin(radians);
        double y = range * Math.cos(radians);
        add(x, X);
        add(y, Y);
        return this;
    }

    public int getQuadrant(){
        return getQuadrant(this);
    }

    /**
     * temp = (start − end) / 2, and the result is end + temp, which is the midpoint. For example,
     * start (4,2) and end (0,0) give temp (2,1) and result (2,1). Only the copies are changed by
     * subtract, divide and add.
     */
    public static Coords findMidpoint(Coords start, Coords end){
        Coords temp = start.copy();
        temp.subtract(end);
        temp.divide(2);

        Coords target = end.copy();
        target.add(temp);

        return target;
    }


    /**
     * Standard formula for determining the
     * distance between 2 coords objs.
     *
     * @param start
     * @param end
     * @return
     */
    public static double range(Coords start, Coords end){
        // Euclidean distance; for example, (0,0) to (3,4) gives 5.
        double range = 0.0f;

        range = Math.pow((start.position(X) - end.position(X)),2);
        range += Math.pow((start.position(Y) - end.position(Y)),2);
        range = Math.sqrt(range);

        return range;
    }


    /**
     * Standard formula for determining the
     * distance between 2 points.
     *
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @return
     */
    public static double range(int startX, int startY, int endX, int endY) {
        // The casts happen before subtraction, so large int coordinates cannot overflow.
        return range((double) startX, (double) startY, (double) endX, (double) endY);
    }


    /**
     * Standard formula for determining the
     * distance between 2 points.
     *
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @return
     */
    public static double range(double startX, double startY, double endX, double endY){
        double range = 0.0f;

        range = Math.pow((startX - endX),2);
        range += Math.pow((startY - endY),2);
        range = Math.sqrt(range);

        return range;
    }


    /**
     * Treats p1–p2 and q1–q2 as infinite lines. A vertical line goes to intersectVertical with
     * that line first. Equal slopes (parallel or identical lines) throw NoIntersectionException. A
     * horizontal line goes to intersectHorizontal. Otherwise each line is written as y = s·(x −
     * a), where a is the value returned by getYInter. Solving s_p·(x − a_p) = s_q·(x − b_q) gives
     * the formula below.
     */
    public static Coords getIntersection(Coords p1, Coords p2, Coords q1, Coords q2) throws NoIntersectionException{
        double slope_p = 0;
        double slope_q = 0;
        double y_p = 0;
        double y_q = 0;

        try {
            slope_p = getSlope(p1, p2);
        } catch (NoSlope e) {
            return intersectVertical(p1, p2, q1, q2);
        }

        try {
            slope_q = getSlope(q1, q2);
        } catch (NoSlope e) {
            return intersectVertical(q1, q2, p1, p2);
        }

        if (slope_p == slope_q){
            throw new NoIntersectionException();
        }

        if (slope_p == 0){
            return intersectHorizontal(p1, p2, q1, q2);
        }
        else if (slope_q == 0){
            return intersectHorizontal(q1, q2, p1, p2);
        }

        // Both slopes are non-zero here, so getYInter's SlopeZero is not expected.
        try {
            y_p = getYInter(p1, slope_p);
            y_q = getYInter(q1, slope_q);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double x = (slope_p * y_p) - (slope_q * y_q);
        x /= slope_p - slope_q;

        double y = slope_p*(x - y_p);

        return new CoordsDouble(x, y);
    }



    /**
     * p is vertical at x = p1.x. If q is vertical too, there is no crossing. If q is horizontal,
     * getYInter throws SlopeZero and the answer is (p1.x, q1.y).
     */
    private static Coords intersectVertical(Coords p1, Coords p2, Coords q1, Coords q2)
            throws NoIntersectionException {
        double slope = 0;
        double y_inter = 0;


        try {
            slope = getSlope(q1, q2);
            y_inter = getYInter(q1, slope);
        } catch (NoSlope e1) {
            throw new NoIntersectionException();
        } catch (SlopeZero e) {
            return new CoordsDouble(p1.getX(), q1.getY());
        }

        double x = p1.getX();
        double y = slope*(x - y_inter);

        return new CoordsDouble(x, y);
    }


    /**
     * p is horizontal at y = p1.y, and x is solved from q's line. When called from
     * getIntersection, q's slope exists and differs from p's zero slope, so neither catch is
     * reached from there.
     */
    private static Coords intersectHorizontal(Coords p1, Coords p2, Coords q1, Coords q2)
            throws NoIntersectionException {
        double slope = 0;
        double y_inter = 0;


        try {
            slope = getSlope(q1, q2);
            y_inter = getYInter(q1, slope);
        } catch (NoSlope e1) {
            throw new NoIntersectionException();
        } catch (SlopeZero e) {
            throw new NoIntersectionException();
        }

        double y = p1.getY();
        double x = (y/slope) + y_inter;

        return new CoordsDouble(x, y);
    }

    /**
     * Rise over run from a2 to a1. For example, (1,1) and (3,5) give −4 / −2 = 2. A zero run
     * throws NoSlope.
     */
    public static double getSlope(Coords a1, Coords a2) throws NoSlope{
        double slope = 0;

        double diff_x = a1.position(X) - a2.position(X);
        double diff_y = a1.position(Y) - a2.position(Y);

        if (diff_x == 0){
            throw new NoSlope();
        }

        slope = diff_y/diff_x;
        return slope;
    }



    /**
     * Takes in a slope.  Finds the slope that
     * is perpendicular to the original slope.
     *
     * FYI: The inverse of the originating slope
     * is not the perpendicular slope.
     *
     * Example: The perpendicular slope of
     *       6 is     -(1/6)
     * But the reverse of 6
     * is                 (1/6)
     *
     * @param slope
     * @return
     * @throws NoSlope if the slope is zero.
     */
    public static double reverseSlope(double slope) throws NoSlope{

        if (slope == 0){
            throw new NoSlope();
        }

        // For example, 2 becomes −0.5.
        slope = -1 / slope;

        return slope;
    }


    /**
     * Finds a point that intersects the specified
     * segment, in the direction that is perpendicular
     * to the specified direction.
     *
     * @param segmentStart
     * @param segmentEnd
     * @param direction
     * @throws Exception
     */
    public static Coords getPointPerp(Coords segmentStart,
                                      Coords segmentEnd,
                                      Coords direction)
            throws Exception{
        // NoSlope from a vertical segment propagates to the caller.
        double slope = 0.0f;

        slope = getSlope(segmentStart, segmentEnd);
        return getPointPerp(segmentStart, slope, direction);
    }



    /**
     * Returns the foot of the perpendicular from perpDirection onto the line through segment with
     * slope segmentSlope. A zero slope means a horizontal line, whose foot is (perpDirection.x,
     * segment.y).
     */
    public static Coords getPointPerp(Coords segment, double segmentSlope, Coords perpDirection){
        double reverseSlope = 0.0f;

        try{
            reverseSlope = reverseSlope(segmentSlope);
        }catch(NoSlope e){
            return new CoordsDouble(perpDirection.position(X),
                                    segment.position(Y));
        }


        double segmentYIntercept = 0.0f;
        double perpDirectionYIntercept = 0.0f;

        try {
            segmentYIntercept = getYInter(segment, segmentSlope);
            perpDirectionYIntercept = getYInter(perpDirection, reverseSlope);
        }catch(SlopeZero e){
            // intercepts that could not be computed keep their current values
        }


        // Intersection of the two lines in the same form as getIntersection. Example: segment
        // (0,0) with slope 1 and point (2,0) give reverse −1 and values 0 and 2. Then x = (0·1 −
        // 2·(−1)) / (1 − (−1)) = 1, and y = 1.
        double x = (segmentYIntercept * segmentSlope) -
                (perpDirectionYIntercept * reverseSlope);

        x /= (segmentSlope - reverseSlope);
        double y = getY(x, segment, segmentSlope);

        return new CoordsDouble(x, y);
    }

    /**
     * A vertical pair throws NoSlope from getSlope.
     */
    public static double getYInter(Coords xy, Coords xy1) throws SlopeZero, NoSlope{
        double slope = getSlope(xy, xy1);
        return getYInter(xy, slope);
    }

    /**
     *
     * @param xy
     * @param slope
     * @return
     * @throws SlopeZero if the slope is zero, there will be no y intercept.
     */
    public static double getYInter(Coords xy, double slope) throws SlopeZero{
        double y_inter = 0.0f;

        if (slope == 0){
            throw new SlopeZero();
        }

        // This is x − y/slope, the x where the line through xy crosses y = 0. For example, (3,2)
        // with slope 1 gives 1, because the line is y = x − 1.
        y_inter = xy.position(X) - (xy.position(Y) / slope);

        return y_inter;
    }


    public static double getY(double x, Coords xy, Coords xy1) throws NoSlope{
        double slope = getSlope(xy, xy1);
        return getY(x, xy, slope);
    }


    /**
     * Evaluates y = slope·(x − a) with a from getYInter. For example, (3,2) with slope 1 at x = 5
     * gives 4. A horizontal line returns xy's own Y.
     */
    public static double getY(double x, Coords xy, double slope) {
        double y = 0.0f;

        double y_inter = 0.0f;

        try {
            y_inter = getYInter(xy, slope);
        } catch (SlopeZero e) {
            //Java wont let 'y' do this without
            //handling the exception: therefore
            //its the same as if y = xy.getY()
            return xy.position(Y);
        }

        y = slope * (x - y_inter);

        return y;
    }


    /**
     * A vertical pair returns xy's X, since every point on that line has it.
     */
    public static double getX(double y, Coords xy, Coords xy1) throws NoSlope, SlopeZero{
        double slope = 0.0f;


        try {
            slope = getSlope(xy, xy1);
        } catch (NoSlope e) {
            return xy.position(X);
        }

        return getX(y, xy, slope);
    }


    /**
     * Inverse of getY: for example, (3,2) with slope 1 at y = 4 gives 5. A horizontal line returns
     * xy's X.
     */
    public static double getX(double y, Coords xy, double slope) throws SlopeZero{
        double x = 0;

        double y_inter = 0.0f;

        try {
            y_inter = getYInter(xy, slope);
        } catch (SlopeZero e) {
            return xy.position(X);
        }

        x = (y / slope) + y_inter;

        return x;
    }


    /**
     * Turns a rotation into a slope.  If the center of the universe
     * is considered <0,0>, then this method will determine the slope
     * from <0,0> to a point lying in the direction of the given rotation.
     *
     * @param radians
     * @return
     * @throws NoSlope
     */
    public static double radToSlope(double radians) throws NoSlope{


        // Builds a unit-length offset at the given angle and measures its slope from center.
        Coords reference = difference(radians, 1);

        double slope = getSlope(center, reference);

        return slope;
    }

    /**
     * Like trimAngle, but it uses > instead of >=, so exactly TWO_PI is kept rather than becoming
     * 0. For example, −7 becomes about 5.566.
     */
    public static double trimRadians(double radian){

        if (radian > TWO_PI){
            radian = radian % TWO_PI;
        }

        if (radian < 0){
            if (radian < -TWO_PI){
                radian = radian % TWO_PI;
            }
            radian = TWO_PI + radian;
        }

        return radian;
    }

    public static double getTheta (Coords start, Coords end){
        return getTheta(start.getX(), start.getY(), end.getX(), end.getY());
    }

    public static double getTheta (double startX, double startY, double endX, double endY){
        double dX = endX - startX;
        double dY = endY - startY;

        // The arguments are (dX, dY), not the usual (y, x), so 0 points along +Y. For example,
        // (0,0) to (1,0) gives π/2, to (0,−1) gives π, and to (−1,0) gives −π/2, which is
        // normalized to 3π/2.
        double trim = Math.atan2(dX, dY);
        trim = trimAngle(trim);
        return trim;
    }

    public static Coords difference (double rotation, double range){
        rotation = trimAngle(rotation);

        // For example, rotation π/2 with range 2 gives about (2, 0).
        double dX = range * Math.sin(rotation);
        double dY = range * Math.cos(rotation);

        Coords temp = new CoordsDouble(dX, dY);

        return temp;
    }


    public static double degToRadians(int degree){
        return degToRadians((double)degree);
    }

    public static double degToRadians(double degree){
        // The result is normalized, so 540 degrees becomes π.
        double radian = Math.PI * (degree/180.0f);
        return trimAngle(radian);
    }

    public static int radiansToDeg(double radians){
        radians = trimAngle(radians);
        // The cast truncates the fraction, so an angle of 59.9 degrees becomes 59.
        int trim = (int) (radians * 180.0 / Math.PI);
        return trim;

    }

    /**
     * Maps the angle into [0, 2π). For example, 7 becomes about 0.717 and −1 becomes about 5.283.
     */
    public static double trimAngle(double radians){

        if (radians >= (2d*Math.PI)){
            radians = radians % (2d*Math.PI);
        }

        if (radians < 0){
            if (radians < -(2d*Math.PI)){
                radians = radians % (2d*Math.PI);
            }
            radians = (2d*Math.PI) + radians;
        }

        return radians;
    }

    /**
     * Sweep from angle1 up to angle2 in the increasing direction, in [0, 2π). For example, from
     * 350° to 10° (in radians) the result is 20° worth.
     */
    public static double diffAngles (double angle1, double angle2){
        double temp = trimAngle(angle2);

        double temp2 = trimAngle(angle1);

        if (temp < temp2){
            temp += (2d*Math.PI);
        }

        return (temp - temp2);

    }

    /**
     * Returns the quadrant (1 to 4) that the
     * given point lies in relative to <0,0>.
     *
     * @param xy
     * @return
     */
    public static int getQuadrant(Coords xy){
        // The results are: X≥0 and Y≥0 give 1, X≥0 and Y<0 give 2, X<0 and Y<0 give 3, and X<0 and
        // Y≥0 give 4. Points on an axis, including the origin, fall into the branch whose >=
        // holds. ZERO_QUAD and NO_QUAD are never returned.
        int count = NO_QUAD;

        if (xy.position(X) >= 0){
            if (xy.position(Y) >= 0) {
                count++;
                count++;
            }else {
                count++;
                count++;
                count++;
            }
        }else{
            if (xy.position(Y) >= 0){
                count++;
                count++;
                count++;
                count++;
                count++;
            }else {
                count++;
                count++;
                count++;
                count++;
            }
        }

        return count;
    }

    /**
     * Applies increase to the result of copy() instead of to this.
     */
    public Coords getIncrease(double rotation, double radius){
        Coords temp = this.copy();
        temp.increase(rotation, radius);
        return temp;
    }

    /**
     * Rotates the result of copy() instead of a1.
     */
    public static Coords rotateTo(Coords a1, double rotation){
        Coords temp = a1.copy();
        temp.rotateTo(rotation);
        return temp;
    }


    public static boolean isPointOnSegment(Coords point, Coords segEnd1, Coords segEnd2){

        boolean onSegment = true;

        double x = 0;
        double y = 0;

        try {
            // For a horizontal segment any x fits the line, so the point's own X is used;
            // otherwise x is solved from the line at point.y. Comparisons use exact ==, so the
            // point passes only if recomputing gives exactly the same doubles. Example: segment
            // (0,0)–(2,2) with point (1,1) gives x = 1 and y = 1, both inside the box, so the
            // result is true.
            x = segEnd1.getY() == segEnd2.getY() ? point.getX() : getX(point.getY(), segEnd1, segEnd2);

            if (x != point.getX()){
                return false;
            }

            y = segEnd1.getX() == segEnd2.getX() ? point.getY() : getY(point.getX(), segEnd1, segEnd2);

            if (y != point.getY()){
                return false;
            }

            // The line tests do not limit extent; this bounding-box check does. For a segment
            // whose two ends coincide, it accepts only that exact point.
            if (x < Math.min(segEnd1.getX(), segEnd2.getX())
                    || x > Math.max(segEnd1.getX(), segEnd2.getX())){
                return false;
            }

            if (y < Math.min(segEnd1.getY(), segEnd2.getY())
                    || y > Math.max(segEnd1.getY(), segEnd2.getY())){
                return false;
            }



        } catch (NoSlope e) {
            return false;
        } catch (SlopeZero e) {
            return false;
        }


        return onSegment;
    }

    public static boolean segsIntersect(Coords a1, Coords a2, Coords b1, Coords b2){

        // Rejects pairs whose bounding boxes do not overlap. This also removes collinear segments
        // that do not overlap.
        if (Math.max(a1.getX(), a2.getX()) < Math.min(b1.getX(), b2.getX())
                || Math.max(b1.getX(), b2.getX()) < Math.min(a1.getX(), a2.getX())
                || Math.max(a1.getY(), a2.getY()) < Math.min(b1.getY(), b2.getY())
                || Math.max(b1.getY(), b2.getY()) < Math.min(a1.getY(), a2.getY())){
            return false;
        }

        double uAx = 0, uAy = 1;


        // Each value is a cross product giving the side of one endpoint relative to the other
        // segment's line. The segments intersect when both pairs straddle (opposite signs) or
        // touch (a zero). Example: a (0,0)–(2,2) and b (0,2)–(2,0) give uAx −4, uAy 4, uBx 4, uBy
        // −4, so the result is true.
        uAx = (b1.getX() - a1.getX()) * (a2.getY() - a1.getY()) -
                (b1.getY() - a1.getY()) * (a2.getX() - a1.getX());

        uAy = (b2.getX() - a1.getX()) * (a2.getY() - a1.getY()) -
                (b2.getY() - a1.getY()) * (a2.getX() - a1.getX());

        double uBx = (a1.getX() - b1.getX()) * (b2.getY() - b1.getY()) -
                (a1.getY() - b1.getY()) * (b2.getX() - b1.getX());

        double uBy = (a2.getX() - b1.getX()) * (b2.getY() - b1.getY()) -
                (a2.getY() - b1.getY()) * (b2.getX() - b1.getX());

        if (((uAx == 0d || uAy == 0d)
                || (uAx > 0 && uAy  < 0)
                || (uAx < 0 && uAy > 0))
                && ((uBx == 0d || uBy == 0d)
                || (uBx > 0 && uBy < 0)
                || (uBx < 0 && uBy > 0))
                ){
            return true;
        }
        return false;
    }

    /**
     * Rotates the result of copy() instead of a1.
     */
    public static Coords rotateBy(Coords a1, double rotation){
        Coords temp = a1.copy();
        temp.rotateBy(rotation);
        return temp;
    }

    /**
     * Reverses the XOR mask applied to the embedded strings.
     */
    private static String decode(String s){
        // Same transform as the wrapper's decode, but with its own five keys chosen by index
        // modulo 5. Empty input returns before the do-while would index chars[0].
        char[] chars = s.toCharArray();
        if (chars.length == 0) return "";
        int i = 0;

        do {
            int key;
            switch (i % 5){
                case 0: key = 100; break;
                case 1: key = 107; break;
                case 2: key = 16; break;
                case 3: key = 78; break;
                default: key = 25; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);

        return new String(chars);
    }

}
