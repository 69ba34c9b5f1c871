package apps.dgcodes.lib.utils;

public class MyExcepction
{
    public static void e(Exception e)
    {
        // getMessage may be null, and MyLog then throws a NullPointerException on toString.
        MyLog.e(e.getMessage());
        e.printStackTrace();
    }
}
