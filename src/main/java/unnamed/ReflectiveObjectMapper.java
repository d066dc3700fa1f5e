/*
 * Turns an object into a map of its field values and back. convert walks from the object's runtime
 * class up to, but not including, Object, reads each declared field by reflection, passes every
 * non-null value through ValueFormatter.resolve and stores it under the field name in a TreeMap,
 * so keys come out sorted. deserialize reverses this for a JsonMapWriter: it instantiates the
 * target class and sets each field whose name is a key, converting the value with
 * JsonParser.convert for the field's generic type. Any failure in either method is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts objects to maps of their field values by reflection, and builds objects
 * back from a JsonMapWriter.
 */
public final class ReflectiveObjectMapper implements Converter, TypeConverter {
    @Override
    public final Object convert(Object mOriginal)
    {
        try
        {
            final Map<String, Object> mAccumulative = new TreeMap<String, Object>();

            // A null input fails here and is rethrown by the catch below.
            Class<?> associatedClass = mOriginal.getClass();

            // Declared fields include private and static ones; the array is refetched for each
            // superclass at the end of the loop.
            Field[] mFields = associatedClass.getDeclaredFields();
            while (!associatedClass.equals(Object.class))
            {
                if (mFields != null && mFields.length > 0)
                {
                    for (final Field mField : mFields)
                    {
                        Object mFieldValue;
                        if (mField != null && mOriginal != null)
                        {
                            // skip the reference to an enclosing instance
                            if ("this$0".equals(mField.getName()))
                            {
                                mFieldValue = null;
                            }
                            else
                            {
                                final boolean mAccessor = mField.isAccessible();
                                // Needed to read private fields.
                                mField.setAccessible(true);
                                final Object mRawValue = mField.get(mOriginal);
                                if (mRawValue == null)
                                {
                                    mFieldValue = null;
                                }
                                else
                                {
                                    mField.setAccessible(mAccessor);
                                    mFieldValue = ValueFormatter.resolve(mRawValue);
                                }
                            }
                        }
                        else
                        {
                            mFieldValue = null;
                        }

                        if (mFieldValue != null)
                        {
                            // A superclass field with the same name is put later and replaces the
                            // subclass's entry; null values leave no key at all.
                            mAccumulative.put(mField.getName(), mFieldValue);
                        }
                    }
                }
                associatedClass = associatedClass.getSuperclass();
                mFields = associatedClass.getDeclaredFields();
            }
            return mAccumulative;
        }
        catch (Throwable mError)
        {
            throw sneakyThrow(mError);
        }
    }

    @Override
    public final Object deserialize(Object mValue, Type mType)
    {
        try
        {
            Object mAccumulator;

            // Only an exact JsonMapWriter is filled; any other class, including a subclass, yields
            // null.
            if (!mValue.getClass().equals(JsonMapWriter.class))
            {
                mAccumulator = null;
            }
            else
            {
                final JsonMapWriter mJsonObject = (JsonMapWriter) mValue;
                // mType must be a Class with a no-argument constructor that newInstance can call;
                // a parameterized type fails this cast.
                Class<?> mClass = (Class<?>) mType;
                mAccumulator = mClass.newInstance();

                // walk up the hierarchy and fill every field present in the json object
                for (; !mClass.equals(Object.class); mClass = mClass.getSuperclass())
                {
                    final Field[] mFields = mClass.getDeclaredFields();
                    if (mFields != null && mFields.length > 0)
                    {
                        for (final Field mField : mFields)
                        {
                            final String mSuid = mField.getName();
                            final Type mMaskedType = mField.getGenericType();

                            if (mJsonObject.containsKey(mSuid))
                            {
                                mField.setAccessible(true);
                                // Fields missing from the json object keep the values the
                                // constructor gave them.
                                mField.set(mAccumulator, JsonParser.convert(mJsonObject.get(mSuid), mMaskedType));
                            }
                        }
                    }
                }
            }
            return mAccumulator;
        }
        catch (Throwable mError)
        {
            throw sneakyThrow(mError);
        }
    }

    @Override
    public final boolean accepts(Class<?> mType)
    {
        return true;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable mError) throws T
    {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates without wrapping; callers write throw sneakyThrow(...) so the compiler sees
        // that the statement never completes.
        throw (T) mError;
    }
}
