/*
 * A Number backed by its decimal text: the string is kept as given and is parsed again on each
 * accessor call, so a malformed value fails only when it is read. Equality and hashing use the
 * text, so "1" and "1.0" are different values.
 */
package unnamed;

// A number kept as its string form and parsed on demand
public final class NumericString extends Number
{
    public final String value;

    public NumericString(String value)
    {
        super();
        this.value = value;
    }


    @Override
    public final double doubleValue()
    {
        return Double.parseDouble(this.value);
    }


    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof NumericString))
        {
            return false;
        }
        NumericString other = (NumericString) o;
        String str = this.value;
        String str2 = other.value;

        return str.equals(str2);
    }


    @Override
    public final float floatValue()
    {
        return Float.parseFloat(this.value);
    }


    @Override
    public final int hashCode()
    {
        return this.value.hashCode();
    }


    @Override
    public final int intValue()
    {
        // Tries int first, then long narrowed to int, then the big-number fallback; for example,
        // "4294967297" is too large for int, parses as a long and narrows to 1.
        String str = this.value;
        try
        {
            return Integer.parseInt(str);
        }
        catch (NumberFormatException unused)
        {
            try
            {
                return (int) Long.parseLong(str);
            }
            catch (NumberFormatException unused2)
            {
                return NumberParsing.toBigNumber(str).intValue();
            }
        }
    }


    @Override
    public final long longValue()
    {
        // Text such as "1.5", or a value outside the long range, fails Long.parseLong and goes to
        // the big-number path.
        String str = this.value;
        try
        {
            return Long.parseLong(str);
        }
        catch (NumberFormatException unused)
        {
            return NumberParsing.toBigNumber(str).longValue();
        }
    }


    @Override
    public final String toString()
    {
        return this.value;
    }
}
