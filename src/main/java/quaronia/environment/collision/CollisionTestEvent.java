/*
 * Collision event used for test pairs; its message comes from a character-wise XOR transform of a
 * string literal.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

public class CollisionTestEvent extends CollisionEvent {
    public CollisionTestEvent(final Entity entityA, final Entity entityB) {
        super(entityA, entityB, xorTransform(""));
    }

    // XORs every character with a repeating five-value key.
    private static String xorTransform(final String o) {
        char[] temp = o.toCharArray();
        int limit = temp.length;
        // The do-while body runs before its bound check, so an empty input must return early to
        // avoid indexing past the array.
        if (limit == 0) return "";

        int x = 0;
        do {
            // The key slot is the position modulo 5, so character 7 takes the case 2 value.
            // Applying the transform twice restores the input.
            switch(x % 5) {
                case 0:
                    temp[x] ^= 105;
                    break;
                case 1:
                    temp[x] ^= 26;
                    break;
                case 2:
                    temp[x] ^= 49;
                    break;
                case 3:
                    temp[x] ^= 82;
                    break;
                default:
                    temp[x] ^= 'x';
                    break;
            }
        } while (++x < limit);

        return new String(temp);
    } 
}
