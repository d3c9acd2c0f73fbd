/* Stand-in for the Baidu location SDK's native library (liblocSDK3_1.so), which can't be had:
 * SplashActivity loads it by name; it holds nothing, as the Java stand-ins in stubs/host do the
 * locating. build.sh compiles it into target/native for the tests and the start command. */
