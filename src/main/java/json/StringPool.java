package json;

/**
 * A cache of {@link String} instances that favors performance over memory usage.
 */
public final class StringPool {
    /**
     * The length must stay a power of two, because the slot index masks the hash with length minus
     * one. With 512, the index is the low nine bits.
     */
    public final String[] strings = new String[512];

    public String intern(char[] data, int start, int length) {
        // Compute the hash code.
        int hashCode = 0;
        for (int i = start; i < start + length; i++) {
            hashCode = (hashCode * 31) + data[i];
        }

        // Spread the hash so it's more likely to be unique
        hashCode ^= (hashCode >>> 20) ^ (hashCode >>> 12);
        // These shifts fold high bits into the low bits, which the mask would otherwise drop.
        hashCode ^= (hashCode >>> 7) ^ (hashCode >>> 4);

        // Find the matching slot
        int index = hashCode & (strings.length - 1);

        // Create the string for the slot, if necessary
        String pooled = strings[index];
        // Checking the length first keeps the charAt loop below within the pooled string.
        if (pooled == null || pooled.length() != length) {
            pooled = new String(data, start, length);
            strings[index] = pooled;
            return pooled;
        }

        // If the string in the slot matches, we're done
        for (int i = 0; i < length; i++) {
            // On a collision the slot is overwritten, so two strings sharing a slot keep evicting
            // each other.
            if (pooled.charAt(i) != data[start + i]) {
                // The string in the slot doesn't match. Replace it!
                pooled = new String(data, start, length);
                strings[index] = pooled;
                return pooled;
            }
        }

        return pooled;
    }
}
