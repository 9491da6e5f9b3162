package enums;

public final class EnumValues {
    private EnumValues() {
    }

    /**
     * The type codes 1 to count, in order.
     */
    public static int[] values(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = i + 1;
        }
        return types;
    }
}
