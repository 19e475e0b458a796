/*
 * Starts a background thread that, about every 25 ms, ticks the gun controller through
 * ClientEventHandler and reports the shoot key to it as shootDown or shootUp.
 */
package com.zaltabex.gunmod.client;

import com.zaltabex.gunmod.client.event.ClientEventHandler;

public class InputHandler
{
    private static Thread thread;

    public static void init()
    {

        thread = new Thread(() -> {

            try
            {

                while (true)
                {
                    ClientEventHandler.inputTick();
                    if (ClientProxy.getShootKey().func_151470_d())
                    {
                        ClientEventHandler.shootDown();
                    } else
                    {
                        ClientEventHandler.shootUp();
                    }
                    // The sleep sets the polling rate; interrupting the thread during it ends the
                    // loop.
                    Thread.sleep(25);
                }
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }

        }, "InputHandler");

        thread.start();
    }
}
