#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, links all resources with Debian's aapt into R.java
# (com.text.on.photo.quotes.creator.R, com.lannevan.typoramatextart.R and each AAR's R, all with the same
# numbers) and target/resources.ap_, and puts the AARs' classes where javac, kotlinc and the tests find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/gen && mkdir -p $T/aar $T/gen $T/classes $T/test-classes/com/android/tools
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && jar xf ../../aars/$n.aar)
done
# aapt 1 knows neither <id/> nor a format on an android: attribute; rewrite both.
sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="\1"/>|g' $T/aar/*/res/values*/*.xml 2>/dev/null || true
sed -i "s|\"@id/|\"@+id/|g" $T/aar/*/res/layout*/*.xml 2>/dev/null || true
S=(); P=(com.lannevan.typoramatextart)
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  S+=(-S "${d}res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
for d in $T/aar/*/; do
  case $(basename "$d") in *.monitor|*.espresso-idling-resource|*.core-for-tests) dest=$T/test-classes;; *) dest=$T/classes;; esac
  (cd $dest && jar xf "$OLDPWD/${d}classes.jar")
done
# Only the Kotlin module maps stay: kotlinc finds the libraries' top-level functions through them.
find $T/classes/META-INF $T/test-classes/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.text.on.photo.quotes.creator\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
