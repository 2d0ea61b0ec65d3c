package common.text;

/**
 * String building helpers used across the app.
 */
public class MessageFormatter
{
  public static StringBuilder newBuilder(String s)
  {
    return new StringBuilder(s);
  }

  public static String concat(String s, int i)
  {
    return s + i;
  }

  public static String concat(String a, String b)
  {
    return a + b;
  }

  public static String concat(String a, String b, String c)
  {
    return a + b + c;
  }
}
