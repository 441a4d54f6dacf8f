package com.sybelix.core.util.check;

public class Checks {


    /**
     * Always throws and never returns. The message is a String.format pattern filled from args.
     */
    public static void illegalArgument(String message,Object ...args)
    {
        throw new IllegalArgumentException(String.format(message,args));
    }

}
