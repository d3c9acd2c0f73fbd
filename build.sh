#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs, makes R and the resource apk with aapt,
# and stages the sources that are in the build (all of src/main/java and stubs/ but the files
# that build-excluded.txt names) into target/generated-sources/app.
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=cn.ixrelia.fytpersonal
# every package whose R the code imports or uses unqualified
EXTRA=com.aldelix.lib.choose:com.aldelix.lib.choose.view:com.galnero:com.lanlavio:com.lib:com.lib.widgets:com.lib.widgets.pullToRefresh:com.lib.widgets.pullToRefresh.v2:com.lib.widgets.amap:com.lib.view:com.lib.util:com.lib.service:com.lib.entity:com.lib.activities:com.pririlin:com.manager:com.manager.widget:com.manager.lib.general.widget.graph:com.fytlib:cn.ixrelia.creprice:cn.ixrelia.creprice.trend:cn.ixrelia.creprice.trend.activity:cn.ixrelia.fytpersonal.activity:com.valrolio:com.ixlezo:com.sina.weibo.sdk:com.renmeren.fpshadowlayout:com.belvetra.general.softwareUpdate:com.belvetra.general.widget.graph:com.belvetra.housekeeper.lib.general.widget.graph

mkdir -p $T/classes $T/unpacked
res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    # Kotlin finds top-level functions of a library (lifecycleScope) through its .kotlin_module
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
    # aapt 1 does not read three aapt2-era forms
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    EXTRA="$EXTRA:$p"
  fi
done

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_

# ButterKnife's R2 (made by its Gradle plugin): the same fields as R
for p in com/aldelix/lib/choose com/galnero; do
  sed -e 's/public final class R {/public final class R2 {/' $T/generated-sources/r/$p/R.java > $T/generated-sources/r/$p/R2.java
done

# the native library stand-in SplashActivity loads (stubs/host/native)
mkdir -p $T/native && cc -shared -fPIC -o $T/native/liblocSDK3_1.so stubs/host/native/locSDK3_1.c

# stage the sources in the build
S=$T/generated-sources/app
rm -rf $S && mkdir -p $S
grep -v '^\s*#' build-excluded.txt | sed '/^\s*$/d' | sort -u > $T/excluded.txt
find src/main/java $( [ -d stubs ] && echo stubs ) -type f \( -name '*.java' -o -name '*.kt' \) \
  | sort | comm -23 - $T/excluded.txt > $T/included.txt
while read -r f; do
  rel=${f#src/main/java/}; case $rel in stubs/*) rel=${rel#stubs/*/};; esac  # stubs/<part>/<package path>
  mkdir -p "$S/$(dirname "$rel")"
  ln -sf "$PWD/$f" "$S/$rel"
done < $T/included.txt
echo "build.sh: $(wc -l < $T/included.txt) source files staged, $(wc -l < $T/excluded.txt) left out"
