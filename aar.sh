#!/bin/bash
# Run by mvn generate-sources: unpacks the AARs in target/aars and runs aapt for R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
rm -rf target/aar
res=() pkgs=()
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  mkdir -p $out
  for aar in target/aars/$scope/*.aar; do
    d=target/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    if [ $scope = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt 1 does not know <id name="x"/>
      sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml
      res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
rm -rf target/aars
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
config=target/test-classes/com/android/tools
mkdir -p $config
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.miridor.panchangcalendar\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $config/test_config.properties
