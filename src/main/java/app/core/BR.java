package app.core;

/**
 * Binding variable ids of the app.core bindings, in the data-binding compiler's generated form.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int clickHandler = 3;

  public static final int item = 4;

  public static final int listItemPosition = 5;

  public static final int presenter = 6;

  public static final int title = 7;

  public static final int viewModel = 8;
}
