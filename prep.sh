#!/bin/bash
# Unpacks the AARs onto the class path and makes R and the resource table with Debian's aapt.
set -e
T=target; mkdir -p $T/aarx $T/classes $T/test-classes $T/generated-sources/r
S=""; P="com.tools"
for a in $T/aar/*.aar; do n=$(basename $a .aar); d=$T/aarx/$n; mkdir -p $d; unzip -oq $a -d $d
  case $n in *.monitor-*|*.espresso-*) out=$T/test-classes;; *) out=$T/classes;; esac
  if [ -f $d/classes.jar ]; then unzip -oq $d/classes.jar -d $out -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.torvivio.xlt\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
