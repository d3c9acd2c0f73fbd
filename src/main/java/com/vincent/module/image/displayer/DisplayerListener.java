package com.vincent.module.image.displayer;

/**
 * Listener handed to the displayer with ImageLoader.setListener (the banner's image options).
 */
public interface DisplayerListener {
}
