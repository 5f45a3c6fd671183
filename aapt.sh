#!/bin/bash
# Builds the app's resources with Debian's aapt and unpacks the androidx aars for javac and Robolectric.
set -e
cd target
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r
res=() pkgs=()
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -qo "aar/$n/classes.jar" -d classes
  [ -d "aar/$n/res" ] && res+=(-S "aar/$n/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm generated-sources/r/com/obnolor/notes/R.java
