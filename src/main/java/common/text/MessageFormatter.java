/*
 * Static wrappers over string concatenation and StringBuilder; concat turns a null argument into
 * the text "null", as Java concatenation does.
 */
package common.text;

/**
 * String building helpers used across the app.
 */
public class MessageFormatter
{
  public static StringBuilder newBuilder(String text)
  {
    return new StringBuilder(text);
  }

  public static String concat(String text, int number)
  {
    return text + number;
  }

  public static String concat(String first, String second)
  {
    return first + second;
  }

  public static String concat(String first, String second, String third)
  {
    return first + second + third;
  }
}
