/*
 * Logs an exception's message through MyLog, then prints its stack trace.
 */
package apps.dgcodes.lib.utils;

public class MyExcepction
{
    public static void e(Exception e)
    {
        MyLog.e(String.valueOf(e.getMessage()));
        e.printStackTrace();
    }
}
